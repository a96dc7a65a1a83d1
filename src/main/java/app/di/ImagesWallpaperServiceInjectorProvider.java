/*
 * Hands out a new ImagesWallpaperService subcomponent builder on every get(), created as an inner
 * instance of the given component.
 */
package app.di;

public class ImagesWallpaperServiceInjectorProvider implements javax.inject.Provider {
    public final AppComponent2 component;

    public ImagesWallpaperServiceInjectorProvider(AppComponent2 component) {

        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ImagesWallpaperServiceSubcomponentBuilder(null);
    }
}
