/*
 * Keeps a dialog list's dividers current by having the stored DialogRecyclerView recompute them on
 * every scroll event.
 */
package app.dialog.recycler

import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView

class RecyclerScrollListener(val recyclerView: DialogRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        // Refreshes the stored view rather than the view argument passed in.
        recyclerView.invalidateDividers()
    }

}
