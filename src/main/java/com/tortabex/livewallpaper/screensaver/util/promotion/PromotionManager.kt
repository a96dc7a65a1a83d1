/*
 * Parses the promotion entries once, at construction, and later shows them as a scrolling list of
 * pictures inside an AlertDialog. The parsed list never changes afterwards, so each showDialog
 * call shows the same entries. The dialog's adapter reads that list, and an Activity is needed
 * because the dialog, the list and any link intent are built on it.
 */
package com.tortabex.livewallpaper.screensaver.util.promotion

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortabex.livewallpaper.screensaver.R

import org.json.JSONArray
import org.json.JSONException

/**
 * The promoted apps from the remote config's JSON: an array of objects, each with "image" (a picture
 * URL) and "link". Entries without an image are skipped; JSON that is not such an array gives none.
 */
class PromotionManager(json: String) {

    private class PromotedApp(val image: String, val link: String)

    private val apps: List<PromotedApp> = parse(json)

    /**
     * Only the JSONArray constructor can throw here, because the loop uses opt accessors; a parse
     * failure therefore leaves the list empty rather than partly filled.
     */
    private fun parse(json: String): List<PromotedApp> {
        val apps = ArrayList<PromotedApp>()
        try {
            val array = JSONArray(json)
            for (index in 0 until array.length()) {
                // optJSONObject gives null for elements that are not objects, such as a bare
                // string or number, and those are skipped.
                val item = array.optJSONObject(index) ?: continue
                // optString gives an empty string for a missing key, so an entry with no "image"
                // fails the check below; for example [{"link":"x"}] yields no apps.
                val image = item.optString("image")
                if (image.isNotEmpty()) {
                    // A missing "link" is kept as an empty string, which openLink treats as
                    // nothing to open.
                    apps.add(PromotedApp(image, item.optString("link")))
                }
            }
        } catch (e: JSONException) {
            Log.w("PromotionManager", "The promoted apps JSON could not be parsed.", e)
        }
        return apps
    }

    /**
     * Shows the promoted apps' pictures; a tap opens the app's link. Exit runs onExit, cancel closes
     * the dialog. With no apps to show, onExit runs at once.
     */
    fun showDialog(activity: Activity, onExit: () -> Unit) {
        // Checked before any view is built, so with an empty list no dialog appears and the caller
        // goes straight on to its exit action.
        if (apps.isEmpty()) {
            onExit()
            return
        }
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = Adapter(activity, apps)
        }
        // Only the positive button calls onExit; the negative button just dismisses, leaving the
        // caller where it was.
        AlertDialog.Builder(activity)
            .setTitle(R.string.promotion_title)
            .setView(list)
            .setPositiveButton(R.string.promotion_exit) { _, _ -> onExit() }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private class Adapter(private val activity: Activity, private val apps: List<PromotedApp>) :
        RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount(): Int = apps.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val imageView = ImageView(parent.context).apply {
                // 160 dp converted to pixels: at density 2.0 each row is 320 px tall, and
                // FIT_CENTER scales the picture to fit that box without cropping.
                val height = (160 * resources.displayMetrics.density).toInt()
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return ViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val app = apps[position]
            holder.loadImage(app.image)
            // The listener is set on every bind, replacing the one from the row's previous item,
            // so a recycled row opens its current app's link.
            holder.itemView.setOnClickListener { openLink(app.link) }
        }

        private fun openLink(link: String) {
            if (link.isEmpty()) return
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                Log.w("PromotionManager", "Nothing can open $link", e)
            }
        }
    }
}
