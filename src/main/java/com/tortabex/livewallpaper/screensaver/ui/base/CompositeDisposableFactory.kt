/*
 * Creates a new CompositeDisposable on each call and serves as the lazy initializer in
 * BaseViewModel.
 */
package com.tortabex.livewallpaper.screensaver.ui.base

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
