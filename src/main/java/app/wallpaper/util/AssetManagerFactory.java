/*
 * Resolves the AssetManager by passing the current Context from the provider to
 * ContextUtils.INSTANCE.getAssetManager; nothing is kept here, so every get() repeats that lookup.
 */
package app.wallpaper.util;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Gives the AssetManager of the application context.
 */
public final class AssetManagerFactory implements Factory<AssetManager> {
    public final Provider<Context> contextProvider;

    public AssetManagerFactory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public AssetManager get() {
        return ContextUtils.INSTANCE.getAssetManager(contextProvider.get());
    }
}
