/*
 * Posted after a save; the saver is null unless it was marked preview.
 */
package app.ui.addscreensaver

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver

data class EventImagesScreenSaverAdded(val imagesScreenSaver: ImagesScreenSaver?)
