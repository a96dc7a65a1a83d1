/*
 * Copies the picked image stream into a new time-named file under the images folder and returns
 * its absolute path, throwing IOException when the copy fails.
 */
package app.ui.addscreensaver

import com.blankj.utilcode.util.FileIOUtils

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable

class SaveStreamCallable(private val viewModel: AddScreenSaverViewModel,
                         private val stream: InputStream) : Callable<String> {

    override fun call(): String {
        val imageFile = viewModel.folderHelper.createImageFile()
        if (!FileIOUtils.writeFileFromIS(imageFile, stream)) throw IOException("Could not copy to $imageFile")

        return imageFile.absolutePath
    }
}
