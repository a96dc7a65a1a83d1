/*
 * Chains two lookups: get() first obtains a BoxStore from its provider, then asks
 * ObjectBoxProvider.getImagesBox for the ImagesScreenSaver box in that store. The store is
 * therefore resolved when a box is requested, and the box is the kind of value ImagesRepository
 * wraps.
 */
package app.wallpaper.util;

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;

import dagger.internal.Factory;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import javax.inject.Provider;

/**
 * The ImagesScreenSaver box of the provided store, through the module.
 */
public final class ImagesScreenSaverBoxFactory implements Factory<Box<ImagesScreenSaver>> {
    public final ObjectBoxProvider module;
    public final Provider<BoxStore> boxStoreProvider;

    public ImagesScreenSaverBoxFactory(ObjectBoxProvider module, Provider<BoxStore> boxStoreProvider) {

        this.module = module;
        this.boxStoreProvider = boxStoreProvider;
    }

    @Override
    public Box<ImagesScreenSaver> get() {
        return module.getImagesBox(boxStoreProvider.get());
    }
}
