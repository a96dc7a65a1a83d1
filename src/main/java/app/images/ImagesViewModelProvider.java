/*
 * Assembles an ImagesViewModel from five dependencies, resolving every one when get() runs rather
 * than at construction. The repository comes from ImagesRepository, which wraps the box in a new
 * ScreenSaverRepository per call. The preference store, folder helper, asset manager and resources
 * come straight from their injected providers.
 */
package app.images;

import android.content.res.AssetManager;
import android.content.res.Resources;

import app.cache.FolderHelper;
import app.cache.ImagesRepository;
import app.cache.PreferenceStore;

import javax.inject.Provider;

/**
 * A new ImagesViewModel on every get(), for the view model factory.
 */
public final class ImagesViewModelProvider implements Provider<ImagesViewModel> {
    public final ImagesRepository repository;
    public final Provider<PreferenceStore> settingsProvider;
    public final Provider<FolderHelper> folderHelperProvider;
    public final Provider<AssetManager> assetManagerProvider;
    public final Provider<Resources> resourcesProvider;

    public ImagesViewModelProvider(ImagesRepository repository, Provider<PreferenceStore> settingsProvider,
                                   Provider<FolderHelper> folderHelperProvider, Provider<AssetManager> assetManagerProvider,
                                   Provider<Resources> resourcesProvider) {

        this.repository = repository;
        this.settingsProvider = settingsProvider;
        this.folderHelperProvider = folderHelperProvider;
        this.assetManagerProvider = assetManagerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ImagesViewModel get() {
        // The five arguments have distinct types, so the compiler checks them against the
        // constructor's parameter order; each view model gets its own repository.
        return new ImagesViewModel(repository.get(), settingsProvider.get(), folderHelperProvider.get(),
                assetManagerProvider.get(), resourcesProvider.get());
    }
}
