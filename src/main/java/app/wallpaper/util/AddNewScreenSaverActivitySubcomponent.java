/*
 * Declares the injector for AddNewScreenSaverActivity; the empty abstract Builder gets its
 * seedInstance and build methods from AndroidInjector.Builder.
 */
package app.wallpaper.util;

import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity;

import dagger.android.AndroidInjector;

/**
 * Injects AddNewScreenSaverActivity; AppComponent2 builds it through its Builder.
 */
public interface AddNewScreenSaverActivitySubcomponent extends AndroidInjector<AddNewScreenSaverActivity> {

    abstract class Builder extends AndroidInjector.Builder<AddNewScreenSaverActivity> {
    }
}
