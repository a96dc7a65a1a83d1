/*
 * Shows a grid whose first cell is always an add-image tile and whose other cells are thumbnails
 * sized from the screen width. Clicks leave the adapter as EventBus events: the tile posts
 * AddImageEvent, and an image's close button posts EventImageRemoved with that item's path.
 * Thumbnails load through Glide from the file path.
 */
package app.ui.addscreensaver

import android.content.res.Resources
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.tortabex.livewallpaper.screensaver.R
import com.tortabex.livewallpaper.screensaver.ui.base.BaseAdapter
import com.tortabex.livewallpaper.screensaver.ui.base.BaseViewHolder
import org.greenrobot.eventbus.EventBus

class ImagesAdapter(private val resources: Resources) : BaseAdapter<String>(
        mutableListOf(),
        R.layout.item_image) {

    private val addViewType = 1
    private val imageViewType = 2

    /**
     * Three cells share the screen width minus row spacing: a 1080 px screen with 30 px spacing
     * gives 350 px cells, 525 px tall at the 1.5 ratio below.
     */
    private var itemWidth = (ScreenUtils.getScreenWidth() - resources.getDimensionPixelSize(R.dimen.space_each_row)) / 3

    private var itemHeight = (itemWidth * 1.5).toInt()

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<String> {
        return if (viewType == imageViewType) ImageViewHolder(view) else AddImageViewHolder(view)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return if (viewType == imageViewType) layoutId else R.layout.item_add_image
    }

    /**
     * Position 0 is the add tile whatever it holds, so the list needs a leading entry for it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) addViewType else imageViewType
    }

    inner class AddImageViewHolder(view: View) : BaseViewHolder<String>(view) {

        init {
            // one static listener shared by all holders
            itemView.setOnClickListener(AddImageClickListener)
            itemView.layoutParams.width = itemWidth
            itemView.layoutParams.height = itemHeight
        }

        override fun bind(filePath: String?) {
            // required nothing
        }
    }

    inner class ImageViewHolder(view: View) : BaseViewHolder<String>(view) {

        init {
            itemView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                // Reads the item at the holder's current position at click time, so the path
                // follows list updates.
                val filePath = getItem(adapterPosition)!!
                EventBus.getDefault().post(EventImageRemoved(filePath))
            }

            itemView.layoutParams.width = itemWidth
            itemView.layoutParams.height = itemHeight
        }

        override fun bind(filePath: String?) {
            Glide.with(itemView.context)
                    .load(filePath!!)
                    .into(itemView.findViewById<ImageView>(R.id.ivImage))
        }
    }
}
