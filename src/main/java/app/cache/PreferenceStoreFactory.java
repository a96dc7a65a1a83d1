/*
 * Creates a PreferenceStore from whatever Context the provider returns, building a new store
 * object on each get() call rather than keeping one.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Gives the PreferenceStore of the application context.
 */
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    public final Provider<Context> contextProvider;

    public PreferenceStoreFactory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStore get() {
        return new PreferenceStore(contextProvider.get());
    }
}
