package app.ads

import c.d.b.b.a.b_2

/**
 * Set just before showing, so close and click events go to that caller.
 */
class AdmobFullScreenCallbacks(private val onClosed: (() -> Unit)?, private val onClicked: (() -> Unit)?) : b_2() {
    override fun onAdClicked() {
        onClicked?.invoke()
    }

    // Called when the full-screen ad is closed
    override fun a() {
        onClosed?.invoke()
    }
}
