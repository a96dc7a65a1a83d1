/*
 * Event that carries the clicked row's adapter position and the ImagesScreenSaver shown in that
 * row.
 */
package app.images

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver

data class EventImagesScreenSaverClicked(val position: Int, val imagesScreenSaver: ImagesScreenSaver)
