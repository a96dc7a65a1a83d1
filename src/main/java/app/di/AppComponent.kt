package app.di

import com.tortabex.livewallpaper.MyApplication
import dagger.android.AndroidInjector

/**
 * Injector for MyApplication; Builder declares what AppComponent2's builder implements.
 */
interface AppComponent : AndroidInjector<MyApplication> {

    interface Builder {
        fun setApplication(app: MyApplication): Builder

        fun build(): AppComponent
    }
}
