package app.wallpaper.util;

import com.tortabex.livewallpaper.screensaver.services.ImagesWallpaperService;

import dagger.android.AndroidInjector;

/**
 * Injects ImagesWallpaperService; AppComponent2 builds it through its Builder.
 */
public interface ImagesWallpaperServiceSubcomponent extends AndroidInjector<ImagesWallpaperService> {

    abstract class Builder extends AndroidInjector.Builder<ImagesWallpaperService> {
    }
}
