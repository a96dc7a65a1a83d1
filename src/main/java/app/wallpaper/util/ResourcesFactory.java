/*
 * Looks up Resources by passing the Context from the provider to
 * ContextUtils.INSTANCE.getResources; the result is not kept here, so each get() performs the
 * lookup again.
 */
package app.wallpaper.util;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Gives the Resources of the application context.
 */
public final class ResourcesFactory implements Factory<Resources> {
    public final Provider<Context> contextProvider;

    public ResourcesFactory(Provider<Context> contextProvider) {

        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        return ContextUtils.INSTANCE.getResources(contextProvider.get());
    }
}
