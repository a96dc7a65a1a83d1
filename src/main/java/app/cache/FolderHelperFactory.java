/*
 * Turns a Context provider into a FolderHelper factory: every get() asks for the Context again and
 * constructs a new FolderHelper from it, with no caching here.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Gives the FolderHelper of the application context.
 */
public final class FolderHelperFactory implements Factory<FolderHelper> {
    public final Provider<Context> contextProvider;

    public FolderHelperFactory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public FolderHelper get() {
        return new FolderHelper(contextProvider.get());
    }
}
