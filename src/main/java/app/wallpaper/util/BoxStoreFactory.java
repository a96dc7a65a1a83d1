/*
 * Delegates opening the BoxStore to ObjectBoxProvider.createBoxStore with the provided Context;
 * every get() calls createBoxStore again, so keeping a single store depends on the caller holding
 * on to the result.
 */
package app.wallpaper.util;

import android.content.Context;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

/**
 * Opens the store through the module; AppComponent2 keeps one per component.
 */
public final class BoxStoreFactory implements Factory<BoxStore> {
    public final ObjectBoxProvider module;
    public final Provider<Context> contextProvider;

    public BoxStoreFactory(ObjectBoxProvider module, Provider<Context> contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public BoxStore get() {
        return module.createBoxStore(contextProvider.get());
    }
}
