package app.main;

import app.images.ImagesScreenSaverFragment;

import dagger.android.AndroidInjector;

/**
 * Injects ImagesScreenSaverFragment; AppComponent2 builds it through its Builder.
 */
public interface ImagesScreenSaverFragmentSubcomponent extends AndroidInjector<ImagesScreenSaverFragment> {

    abstract class Builder extends AndroidInjector.Builder<ImagesScreenSaverFragment> {
    }
}
