package app.dialog.recycler

import android.view.View
import android.view.ViewTreeObserver
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView

class RecyclerLayoutListener(val observer: ViewTreeObserver, val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, so the divider update runs only after the first layout
        // pass.
        observer.removeOnGlobalLayoutListener(this)
        // Throws ClassCastException unless the view is a DialogRecyclerView.
        val rv = view as DialogRecyclerView
        rv.invalidateDividers()
    }
}
