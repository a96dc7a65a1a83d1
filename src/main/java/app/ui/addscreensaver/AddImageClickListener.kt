/*
 * Shared click listener posting a fresh AddImageEvent to the default EventBus on each click.
 */
package app.ui.addscreensaver

import android.view.View

import org.greenrobot.eventbus.EventBus

object AddImageClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(AddImageEvent())
    }
}
