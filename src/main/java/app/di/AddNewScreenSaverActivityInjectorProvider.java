/*
 * Hands out a new AddNewScreenSaverActivity subcomponent builder on every get(), created as an
 * inner instance of the given component.
 */
package app.di;

public class AddNewScreenSaverActivityInjectorProvider implements javax.inject.Provider {
    public final AppComponent2 component;

    public AddNewScreenSaverActivityInjectorProvider(AppComponent2 component) {

        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AddNewScreenSaverActivitySubcomponentBuilder(null);
    }
}
