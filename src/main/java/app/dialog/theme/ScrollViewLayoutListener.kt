/*
 * A one-shot layout listener: on the first global layout pass it unregisters itself, then
 * refreshes the scroll view's dividers.
 */
package app.dialog.theme

import android.view.View
import android.view.ViewTreeObserver
import com.afollestad.materialdialogs.internal.main.DialogScrollView

class ScrollViewLayoutListener(val observer: ViewTreeObserver, val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        observer.removeOnGlobalLayoutListener(this)
        // The cast throws ClassCastException if the view is not a DialogScrollView.
        val scrollView: DialogScrollView = view as DialogScrollView
        scrollView.invalidateDividers()
    }


}
