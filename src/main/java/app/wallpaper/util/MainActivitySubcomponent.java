package app.wallpaper.util;

import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Injects MainActivity; AppComponent2 builds it through its Builder.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
}
