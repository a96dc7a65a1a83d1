/*
 * Callback that on each invocation passes a fresh MopubAdLoader and a weak container reference to
 * CommonUtils.addBanner.
 */
package app.ads.interstitial

import android.view.ViewGroup
import app.ads.MopubAdLoader
import app.screensaver.meta.CommonUtils
import java.lang.ref.WeakReference

class AdLoadAction(val container: ViewGroup): () -> Unit {
    override fun invoke() {
        CommonUtils.addBanner(MopubAdLoader(), WeakReference(container), null, null, 6, null)
    }
}
