/*
 * Loads a banner into a weakly held container, reporting success or failure through optional
 * callbacks.
 */
package app.ads

import android.view.ViewGroup
import java.lang.ref.WeakReference

interface AdLoader<T : Any> {
    fun load(viewGroup: WeakReference<ViewGroup>, onLoaded: (() -> Unit)? = null, onFailed: (() -> Unit)? = null)
}
