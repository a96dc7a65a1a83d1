/*
 * Rx completion Action that posts a new LiveWallpaperChangedEvent on the default EventBus each
 * time it runs.
 */
package app.images

import app.common.LiveWallpaperChangedEvent
import io.reactivex.functions.Action
import org.greenrobot.eventbus.EventBus

object EventPostRunnable : Action {
    override fun run() {
        EventBus.getDefault().post(LiveWallpaperChangedEvent())
    }
}
