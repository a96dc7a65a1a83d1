/*
 * ViewModel base that lazily creates one CompositeDisposable and disposes it when the ViewModel is
 * cleared, which ends every subscription added to it.
 */
package com.tortabex.livewallpaper.screensaver.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {
    val compositeDisposable: CompositeDisposable by lazy(CompositeDisposableFactory)

    fun disposeAll() {
        compositeDisposable.dispose()
    }

    override fun onCleared() {
        disposeAll()
    }
}
