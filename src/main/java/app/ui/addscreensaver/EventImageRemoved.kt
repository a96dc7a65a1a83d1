/*
 * Posted by ImagesAdapter with the path of the image whose close button was clicked.
 */
package app.ui.addscreensaver

data class EventImageRemoved(val filePath: String)
