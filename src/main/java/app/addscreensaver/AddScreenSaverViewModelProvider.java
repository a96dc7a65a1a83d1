/*
 * Supplies AddScreenSaverViewModel instances, pulling both dependencies from their providers at
 * the moment each get() runs rather than when this object is built.
 */
package app.addscreensaver;

import app.cache.FolderHelper;
import app.cache.ImagesRepository;
import app.ui.addscreensaver.AddScreenSaverViewModel;

import javax.inject.Provider;

/**
 * A new AddScreenSaverViewModel on every get(), for the view model factory.
 */
public final class AddScreenSaverViewModelProvider implements Provider<AddScreenSaverViewModel> {
    /**
     * Held as the concrete ImagesRepository, itself a provider, so each get() below yields a new
     * ScreenSaverRepository.
     */
    public final ImagesRepository repository;
    public final Provider<FolderHelper> folderHelperProvider;

    public AddScreenSaverViewModelProvider(ImagesRepository repository, Provider<FolderHelper> folderHelperProvider) {

        this.repository = repository;
        this.folderHelperProvider = folderHelperProvider;
    }

    @Override
    public AddScreenSaverViewModel get() {
        return new AddScreenSaverViewModel(repository.get(), folderHelperProvider.get());
    }
}
