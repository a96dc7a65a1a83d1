/*
 * Rebuilds the adapter list from new paths, with an empty entry at position 0 where ImagesAdapter
 * places its add tile; paths a and b become empty, a, b.
 */
package app.ui.addscreensaver

import androidx.lifecycle.Observer

import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity

class PathsObserver(val activity:AddNewScreenSaverActivity) :Observer<List<String>>{

    override fun onChanged(paths: List<String>?) {
        val newItems = ArrayList<String>()
        newItems.add("")
        newItems.addAll(paths!!)

        activity.imageAdapter.apply {
            list.clear()
            list.addAll(newItems)
            notifyDataSetChanged()
        }
    }
}
