/*
 * Assembles the application's dependency graph as a Dagger-style component and hands parts of it
 * to two activities, one fragment and a wallpaper service. AppComponentBuilder collects the
 * application, build() creates the component, and initialize wires providers in dependency order,
 * from the application context down to a ViewModel factory keyed by ViewModel class.
 * inject(MyApplication) then installs dispatching injectors that map MainActivity,
 * AddNewScreenSaverActivity and ImagesWallpaperService to providers of fresh subcomponent
 * builders. Each builder is seeded with one instance and built into a members injector. That
 * injector fills the instance's fields with shared memoized objects or newly created ones.
 */
package app.di;

import android.app.Fragment;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import app.ui.addscreensaver.AddScreenSaverViewModel;
import app.addscreensaver.AddScreenSaverViewModelProvider;
import app.ui.addscreensaver.ImagesAdapter;

import app.cache.FolderHelper;
import app.cache.FolderHelperFactory;
import app.cache.ImagesRepository;
import app.cache.PreferenceStore;
import app.cache.PreferenceStoreFactory;
import app.cache.ScreenSaverRepository;

import app.images.ImagesScreenSaverAdapter;
import app.images.ImagesScreenSaverFragment;
import app.images.ImagesViewModel;
import app.images.ImagesViewModelProvider;

import app.main.ImagesScreenSaverFragmentSubcomponent;

import app.screensaver.meta.CommonUtils;

import app.wallpaper.util.AddNewScreenSaverActivitySubcomponent;
import app.wallpaper.util.AssetManagerFactory;
import app.wallpaper.util.BoxStoreFactory;
import app.wallpaper.util.ImagesScreenSaverBoxFactory;
import app.wallpaper.util.ImagesWallpaperServiceSubcomponent;
import app.wallpaper.util.MainActivitySubcomponent;
import app.wallpaper.util.ObjectBoxProvider;
import app.wallpaper.util.ResourcesFactory;
import app.wallpaper.util.ViewModelFactory;
import app.wallpaper.util.ViewModelFactoryFactory;

import com.tortabex.livewallpaper.MyApplication;
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;
import com.tortabex.livewallpaper.screensaver.services.ImagesWallpaperService;
import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import io.objectbox.BoxStore;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

public final class AppComponent2 implements AppComponent {

    /**
     * Each of these three providers keeps a reference to this component and creates a new builder
     * on every get(), so each injected instance seeds its own builder. Field initializers run
     * before the constructor body, so these exist before initialize and injectMyApplication use
     * them.
     */
    public Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilder = new MainActivityInjectorProvider(this);

    public Provider<AddNewScreenSaverActivitySubcomponent.Builder> addNewScreenSaverSubcomponentBuilder = new AddNewScreenSaverActivityInjectorProvider(this);

    public Provider<ImagesWallpaperServiceSubcomponent.Builder> imagesWallpaperServiceSubcomponentBuilder = new ImagesWallpaperServiceInjectorProvider(this);

    public Provider<MyApplication> applicationProvider;

    public Provider<Context> contextProvider;

    public Provider<BoxStore> boxStoreProvider;

    public Provider<io.objectbox.Box<ImagesScreenSaver>> imagesScreenSaverBoxProvider;

    /**
     * The second argument is ignored; AppComponentBuilder.build() passes null for it.
     */
    public AppComponent2(
            AppComponentBuilder builder, MainActivityInjectorProvider mainActivityInjectorProvider) {

        initialize(builder);
    }

    /**
     * Order matters: each provider is created after the providers it is handed, for example
     * boxStoreProvider needs contextProvider and the box provider needs boxStoreProvider, so
     * reordering these lines would pass null into a factory. DoubleCheck wraps a factory so its
     * get() runs once and later calls return the same object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponentBuilder builder) {

        MyApplication application = builder.application;
        // Repeats build()'s check for callers that construct the component directly with a builder
        // lacking an application.
        CommonUtils.requireNonNull(application, "instance cannot be null");
        this.applicationProvider = InstanceFactory.create(application);
        // The application itself serves as the Context; the raw cast lets the MyApplication
        // provider stand in for a Provider of Context.
        this.contextProvider = DoubleCheck.provider((Provider) applicationProvider);
        // The module comes from the builder; build() supplies a new ObjectBoxProvider when none
        // was set.
        this.boxStoreProvider = DoubleCheck.provider(
                new BoxStoreFactory(AppComponentBuilder.getAppModule(builder), contextProvider));
        this.imagesScreenSaverBoxProvider = DoubleCheck.provider(new ImagesScreenSaverBoxFactory(
                AppComponentBuilder.getAppModule(builder), boxStoreProvider));
        // Not wrapped in DoubleCheck: this single ImagesRepository is built now and shared by both
        // ViewModel providers below.
        this.repository = new ImagesRepository(imagesScreenSaverBoxProvider);
        this.settingsProvider = DoubleCheck.provider(new PreferenceStoreFactory(contextProvider));
        this.folderHelperProvider = DoubleCheck.provider(new FolderHelperFactory(contextProvider));
        this.assetManagerProvider = DoubleCheck.provider(new AssetManagerFactory(contextProvider));
        this.resourcesProvider = DoubleCheck.provider(new ResourcesFactory(contextProvider));
        this.imagesViewModelProvider = new ImagesViewModelProvider(repository, settingsProvider, folderHelperProvider, assetManagerProvider, resourcesProvider);
        this.addScreenSaverViewModelProvider = new AddScreenSaverViewModelProvider(repository, folderHelperProvider);
        // Insertion-ordered map sized for two entries, so newLinkedHashMap(2) gives initial
        // capacity 3. The requireNonNull calls guard each key and provider before it goes in.
        LinkedHashMap viewModelProviders = CommonUtils.newLinkedHashMap(2);
        CommonUtils.requireNonNull(ImagesViewModel.class, "key");
        CommonUtils.requireNonNull(imagesViewModelProvider, "provider");
        viewModelProviders.put(ImagesViewModel.class, imagesViewModelProvider);
        CommonUtils.requireNonNull(AddScreenSaverViewModel.class, "key");
        CommonUtils.requireNonNull(addScreenSaverViewModelProvider, "provider");
        viewModelProviders.put(AddScreenSaverViewModel.class, addScreenSaverViewModelProvider);
        // The map is fixed here; InstanceFactory returns this same map on every get().
        this.viewModelProviderMap = InstanceFactory.create(viewModelProviders);
        // One ViewModelFactory is created on first use and shared by MainActivity's fragment and
        // AddNewScreenSaverActivity.
        this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryFactory((Provider) viewModelProviderMap));
    }

    /**
     * Every call wraps the same memoized Box in a new ScreenSaverRepository, so each injected
     * fragment or service gets its own repository over one shared box.
     */
    public final ScreenSaverRepository createRepository() {

        return new ScreenSaverRepository(imagesScreenSaverBoxProvider.get());
    }

    /**
     * Both maps are empty, so the returned injector has no factory for any framework fragment
     * class; a new one is built per call.
     */
    public final DispatchingAndroidInjector<Fragment> createFragmentInjector() {

        Map map = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
    }

    @Override
    public void inject(MyApplication instance) {

        injectMyApplication(instance);
    }

    /**
     * Installs the activity injector and then the service injector on the application's
     * DaggerApplication fields.
     */
    private MyApplication injectMyApplication(MyApplication instance) {

        DaggerApplication application = instance;
        Map activityInjectors = CommonUtils.newLinkedHashMap(2);
        activityInjectors.put(MainActivity.class, mainActivitySubcomponentBuilder);
        activityInjectors.put(AddNewScreenSaverActivity.class, addNewScreenSaverSubcomponentBuilder);
        // The activity map always holds two entries here, so the unmodifiable branch is the one
        // taken.
        Map activityInjectorMap = activityInjectors.size() != 0
                ? Collections.unmodifiableMap(activityInjectors)
                : Collections.emptyMap();
        DaggerApplication_MembersInjector.injectActivityInjector(application, DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap, Collections.emptyMap()));
        // these results are built but never stored
        Collections.emptyMap();
        createFragmentInjector();
        // ImagesWallpaperService is the only service class mapped, to a provider of new service
        // subcomponent builders.
        Map serviceInjectors = Collections.singletonMap(ImagesWallpaperService.class, imagesWallpaperServiceSubcomponentBuilder);
        DaggerApplication_MembersInjector.injectServiceInjector(application, DispatchingAndroidInjector_Factory.newInstance(serviceInjectors, Collections.emptyMap()));
        Collections.emptyMap();
        // Runs only after the activity and service injectors have been assigned.
        DaggerApplication_MembersInjector.injectSetInjected(application);

        return instance;
    }

    /**
     * Callers must call setApplication before build(), which otherwise throws
     * IllegalStateException.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder(null);
    }

    /**
     * Collects the inputs for a component; appModule may stay unset because build() supplies a
     * default, but application is required.
     */
    public static final class AppComponentBuilder implements AppComponent.Builder {
        public ObjectBoxProvider appModule;
        public MyApplication application;

        public AppComponentBuilder() {
        }

        public AppComponentBuilder(MainActivityInjectorProvider injectorProvider) {
        }

        @Override
        public AppComponent.Builder setApplication(MyApplication app) {

            // Rejects null at once with a bare NullPointerException instead of waiting for
            // build().
            if (app == null) {
                throw new NullPointerException();
            }
            this.application = app;
            return this;
        }

        @Override
        public AppComponent build() {

            // A missing module is replaced by a new ObjectBoxProvider, so only the application has
            // to be set.
            if (appModule == null) {
                this.appModule = new ObjectBoxProvider();
            }
            if (application == null) {
                throw new IllegalStateException(MyApplication.class.getCanonicalName() + " must be set");
            }
            return new AppComponent2(this, null);
        }

        public static ObjectBoxProvider getAppModule(AppComponentBuilder builder) {
            return builder.appModule;
        }
    }

    /**
     * Holds the MainActivity passed to seedInstance. build() refuses until it is set, and the
     * built injector keeps no reference to this builder.
     */
    final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
        public MainActivity activity;

        public MainActivitySubcomponentBuilder(MainActivityInjectorProvider injectorProvider) {
        }

        @Override
        public AndroidInjector build() {
            if (activity == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivityMembersInjector(this, null);
        }

        @Override
        public void seedInstance(MainActivity instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.activity = instance;
        }
    }

    /**
     * Same rules as the MainActivity builder: seedInstance rejects null, build() throws
     * IllegalStateException until an activity is seeded, and each provider get() yields a new
     * builder.
     */
    final class AddNewScreenSaverActivitySubcomponentBuilder extends AddNewScreenSaverActivitySubcomponent.Builder {
        public AddNewScreenSaverActivity activity;

        public AddNewScreenSaverActivitySubcomponentBuilder(MainActivityInjectorProvider injectorProvider) {
        }

        @Override
        public AndroidInjector build() {
            if (activity == null) {
                throw new IllegalStateException(AddNewScreenSaverActivity.class.getCanonicalName() + " must be set");
            }
            return new AddNewScreenSaverActivityMembersInjector(this, null);
        }

        @Override
        public void seedInstance(AddNewScreenSaverActivity instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.activity = instance;
        }
    }

    /**
     * Same seed-then-build rule as the activity builders, for ImagesWallpaperService; build()
     * throws IllegalStateException if no service was seeded.
     */
    final class ImagesWallpaperServiceSubcomponentBuilder extends ImagesWallpaperServiceSubcomponent.Builder {
        public ImagesWallpaperService service;

        public ImagesWallpaperServiceSubcomponentBuilder(MainActivityInjectorProvider injectorProvider) {
        }

        @Override
        public AndroidInjector build() {
            if (service == null) {
                throw new IllegalStateException(ImagesWallpaperService.class.getCanonicalName() + " must be set");
            }
            return new ImagesWallpaperServiceMembersInjector(this, null);
        }

        @Override
        public void seedInstance(ImagesWallpaperService instance) {
            if (instance == null) {
                throw new NullPointerException();
            }
            this.service = instance;
        }
    }

    /**
     * Members injector for one MainActivity. Its fragment-builder provider is created along with
     * it and hands out builders for ImagesScreenSaverFragment, so fragments injected through this
     * activity are tied to this injector.
     */
    final class MainActivityMembersInjector implements MainActivitySubcomponent {
        public Provider<ImagesScreenSaverFragmentSubcomponent.Builder> mainFragmentBuilderProvider = new MainFragmentInjectorProvider(this);

        public MainActivityMembersInjector(MainActivitySubcomponentBuilder builder, MainActivityInjectorProvider injectorProvider) {
        }

        /**
         * Sets the support fragment injector on the activity before any fragment asks for it.
         */
        @Override
        public void inject(MainActivity instance) {
            MainActivity activity = instance;
            CommonUtils.setSupportFragmentInjector(activity, fragmentInjector());
            CommonUtils.setFragmentInjector(activity, AppComponent2.getFragmentInjector(AppComponent2.this));
        }

        /**
         * Builds a new dispatching injector on each call; its one binding maps
         * ImagesScreenSaverFragment to this activity's fragment-builder provider, and other
         * support fragment classes have no factory.
         */
        public final DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
            Map map = Collections.singletonMap(ImagesScreenSaverFragment.class, mainFragmentBuilderProvider);
            return DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
        }

        /**
         * Seed-then-build builder for ImagesScreenSaverFragment; build() throws
         * IllegalStateException until seedInstance has stored a non-null fragment.
         */
        final class MainFragmentSubcomponentBuilder extends ImagesScreenSaverFragmentSubcomponent.Builder {
            public ImagesScreenSaverFragment fragment;

            public MainFragmentSubcomponentBuilder(MainActivityInjectorProvider injectorProvider) {
            }

            @Override
            public AndroidInjector build() {
                if (fragment == null) {
                    throw new IllegalStateException(ImagesScreenSaverFragment.class.getCanonicalName() + " must be set");
                }
                return new MainFragmentMembersInjector(this, null);
            }

            @Override
            public void seedInstance(ImagesScreenSaverFragment instance) {
                if (instance == null) {
                    throw new NullPointerException();
                }
                this.fragment = instance;
            }
        }

        private final class MainFragmentMembersInjector implements ImagesScreenSaverFragmentSubcomponent {
            public MainFragmentMembersInjector(MainFragmentSubcomponentBuilder builder, MainActivityInjectorProvider injectorProvider) {
            }

            @Override
            public void inject(ImagesScreenSaverFragment instance) {
                // Fills the fragment's fields: a new dispatching injector with the same single
                // fragment binding, a new adapter, the shared ViewModelFactory, and a new
                // ScreenSaverRepository over the shared box.
                ImagesScreenSaverFragment fragment = instance;
                fragment.androidInjector = MainActivityMembersInjector.this.fragmentInjector();
                fragment.adapter = new ImagesScreenSaverAdapter();
                fragment.factory = (ViewModelFactory) AppComponent2.getViewModelFactoryProvider(AppComponent2.this).get();
                fragment.imagesScreenSaverRepository = AppComponent2.getRepository(AppComponent2.this);
            }
        }
    }

    private final class ImagesWallpaperServiceMembersInjector implements ImagesWallpaperServiceSubcomponent {
        public ImagesWallpaperServiceMembersInjector(ImagesWallpaperServiceSubcomponentBuilder builder, MainActivityInjectorProvider injectorProvider) {
        }

        @Override
        public void inject(ImagesWallpaperService instance) {
            // Each injected service gets its own ScreenSaverRepository over the same memoized box.
            instance.saverStore = AppComponent2.getRepository(AppComponent2.this);
        }
    }

    private final class AddNewScreenSaverActivityMembersInjector implements AddNewScreenSaverActivitySubcomponent {
        public AddNewScreenSaverActivityMembersInjector(AddNewScreenSaverActivitySubcomponentBuilder builder, MainActivityInjectorProvider injectorProvider) {
        }

        @Override
        public void inject(AddNewScreenSaverActivity instance) {
            // The support fragment injector has no bindings, so it has no factory for any support
            // fragment class. The ViewModelFactory is the shared one, and ImagesAdapter receives
            // the single Resources from resourcesProvider.
            AddNewScreenSaverActivity activity = instance;
            Map map = Collections.emptyMap();
            CommonUtils.setSupportFragmentInjector(activity, DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newInstance(map, Collections.emptyMap()));
            CommonUtils.setFragmentInjector(activity, AppComponent2.getFragmentInjector(AppComponent2.this));
            activity.factory = (ViewModelFactory) AppComponent2.getViewModelFactoryProvider(AppComponent2.this).get();
            activity.imageAdapter = new ImagesAdapter(AppComponent2.this.resourcesProvider.get());
        }
    }

    /**
     * These fields are declared after the inner classes, but all of them are assigned in
     * initialize, before any injector reads them.
     */
    public Provider<Resources> resourcesProvider;

    public ImagesViewModelProvider imagesViewModelProvider;

    public AddScreenSaverViewModelProvider addScreenSaverViewModelProvider;

    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;

    public Provider<ViewModelFactory> viewModelFactoryProvider;

    public Provider<FolderHelper> folderHelperProvider;

    public Provider<AssetManager> assetManagerProvider;

    public Provider<PreferenceStore> settingsProvider;

    public ImagesRepository repository;

    /**
     * getViewModelFactoryProvider returns the shared memoized provider, while getRepository and
     * getFragmentInjector build a new object on every call.
     */
    public static Provider getViewModelFactoryProvider(final AppComponent2 inst) {
        return inst.viewModelFactoryProvider;
    }

    public static ScreenSaverRepository getRepository(final AppComponent2 inst) {
        return inst.createRepository();
    }

    public static DispatchingAndroidInjector getFragmentInjector(final AppComponent2 inst) {
        return inst.createFragmentInjector();
    }
}
