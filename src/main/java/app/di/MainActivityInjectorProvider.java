/*
 * Hands out a new MainActivity subcomponent builder on every get(), as an inner instance of the
 * given component.
 */
package app.di;

public class MainActivityInjectorProvider implements javax.inject.Provider {
    public final AppComponent2 component;

    public MainActivityInjectorProvider(AppComponent2 component) {

        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainActivitySubcomponentBuilder(null);
    }
}
