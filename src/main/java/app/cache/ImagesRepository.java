/*
 * Adapts a provider of the ImagesScreenSaver box into a provider of ScreenSaverRepository; both
 * view model providers here call get() on it, so each view model receives its own repository
 * object.
 */
package app.cache;

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;

import io.objectbox.Box;

import javax.inject.Provider;

/**
 * Each get() gives a new ScreenSaverRepository around the provided box.
 */
public final class ImagesRepository implements Provider<ScreenSaverRepository> {
    public final Provider<Box<ImagesScreenSaver>> boxProvider;

    public ImagesRepository(Provider<Box<ImagesScreenSaver>> boxProvider) {

        this.boxProvider = boxProvider;
    }

    @Override
    public ScreenSaverRepository get() {
        return new ScreenSaverRepository(boxProvider.get());
    }
}
