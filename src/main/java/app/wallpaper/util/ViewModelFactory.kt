/*
 * Creates ViewModels for ViewModelProvider by looking the requested class up in an injected map of
 * providers.
 */
package app.wallpaper.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory
constructor(private val viewModels: MutableMap<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var providerViewModel = viewModels[modelClass]
        // The lookup uses the exact class, and a class with no entry in the map throws
        // TypeCastException.
        return (providerViewModel?.get() ?: throw TypeCastException("null cannot be cast to non-null type T")) as T
    }

}
