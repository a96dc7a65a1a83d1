/*
 * Builds image file paths inside an images folder under the app's internal files directory.
 */
package app.cache

import android.content.Context

import java.io.File

class FolderHelper(val context: Context) {

    /**
     * create a directory to store all images
     */
    val imagesDir: File
        get() {
            val dir = File(context.filesDir, "images")
            if (!dir.exists()) dir.mkdirs()
            return dir
        }

    fun createImageFile(): File {
        // Names the file by the current time in milliseconds; nothing is written to disk here.
        return File(imagesDir, "${System.currentTimeMillis()}.jpg")
    }
}
