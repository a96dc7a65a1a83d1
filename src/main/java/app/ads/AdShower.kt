/*
 * Shows a full-screen ad, with optional callbacks for closing and clicking.
 */
package app.ads

abstract class AdShower {
    abstract fun show(onClosed: (() -> Unit)? = null, onClicked: (() -> Unit)? = null)
}
