package app.di

import com.tortabex.livewallpaper.MyApplication
import dagger.android.AndroidInjector

/**
 * Injector for MyApplication; Builder declares no methods.
 */
interface AppComponent : AndroidInjector<MyApplication> {

    interface Builder
}
