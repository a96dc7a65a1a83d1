/*
 * Hands out a new ImagesScreenSaverFragment builder on every get(), tied to one MainActivity
 * members injector rather than to the component.
 */
package app.di;

public class MainFragmentInjectorProvider implements javax.inject.Provider {
    public final AppComponent2.MainActivityMembersInjector component;

    public MainFragmentInjectorProvider(AppComponent2.MainActivityMembersInjector component) {

        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainFragmentSubcomponentBuilder(null);
    }
}
