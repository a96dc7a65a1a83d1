/*
 * Builds a ViewModelFactory over a map that keys each ViewModel class to a Provider of its
 * instances; the map is fetched again on every get(), and a new factory wraps it, so factories are
 * not shared between calls.
 */
package app.wallpaper.util;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the ViewModelFactory over the map of view model providers.
 */
public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

    public ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {

        this.viewModelsProvider = viewModelsProvider;
    }

    @Override
    public ViewModelFactory get() {
        return new ViewModelFactory(viewModelsProvider.get());
    }
}
