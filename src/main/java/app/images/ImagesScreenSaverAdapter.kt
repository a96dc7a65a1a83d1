/*
 * RecyclerView adapter that shows each ImagesScreenSaver as a row with its name, sliding time and
 * first image. BaseAdapter owns the list and the row inflation. Each holder sends row clicks
 * through AdapterClickHandler, which posts them to the EventBus.
 */
package app.images

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tortabex.livewallpaper.screensaver.R
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import com.tortabex.livewallpaper.screensaver.ui.base.BaseAdapter
import com.tortabex.livewallpaper.screensaver.ui.base.BaseViewHolder

class ImagesScreenSaverAdapter(

) :
        BaseAdapter<ImagesScreenSaver>(mutableListOf(), R.layout.item_images_screensaver) {
    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<ImagesScreenSaver> {
        // Each holder gets its own handler bound to this adapter, so a clicked position is turned
        // back into an item from this adapter's list.
        return ImagesScreenSaverViewHolder(view, AdapterClickHandler(this))
    }

    inner class ImagesScreenSaverViewHolder(view: View, onItemViewClickListener: (position: Int) -> Unit) : BaseViewHolder<ImagesScreenSaver>(view, onItemViewClickListener) {
        override fun bind(item: ImagesScreenSaver?) {
            // getItem gives null only for out-of-range positions, and this line throws if bind
            // receives one.
            item!!
            itemView.findViewById<TextView>(R.id.tvName).text = item.name
            itemView.findViewById<TextView>(R.id.tvTime).text = item.slidingTime.toString()
            // Requires at least one entry in imagesPaths, and only the first one is loaded as the
            // row's thumbnail.
            Glide.with(itemView.context).load(item.imagesPaths[0]).into(itemView.findViewById<ImageView>(R.id.ivImage))
        }
    }
}
