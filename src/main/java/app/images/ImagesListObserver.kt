/*
 * Replaces the fragment adapter's whole list on each LiveData emission. It notifies RecyclerView
 * of a full removal and then a full insertion, and computes no diff between the old and new lists.
 */
package app.images

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver

class ImagesListObserver(
        private val fragment: ImagesScreenSaverFragment
) : Observer<List<ImagesScreenSaver>> {
    override fun onChanged(list: List<ImagesScreenSaver>) {
        LogUtils.e("list: " + list)

        val oldCount = fragment.adapter.list.size
        fragment.adapter.list.clear()
        fragment.adapter.notifyItemRangeRemoved(0, oldCount)

        // This is read after clear(), so it is 0 and the insert range starts at the top: for
        // example, 3 new items are reported as inserted at positions 0 to 2.
        val newCount = fragment.adapter.list.size
        fragment.adapter.list.addAll(list)
        fragment.adapter.notifyItemRangeInserted(newCount, list.size)
    }
}
