package app.ui.addscreensaver

import com.blankj.utilcode.util.LogUtils

import java.io.File
import java.util.concurrent.Callable

class DeleteRemovedFilesCallable(private val viewModel: AddScreenSaverViewModel)
    : Callable<Unit> {

    override fun call() {

        val pathsToRemove = ArrayList<String>()

        // when saving, only the removed paths are deleted
        if (viewModel.saving) {
            // Files in the current list are kept because the saved saver uses them.
            pathsToRemove.addAll(viewModel.pathsToDelete)
        }

        // if adding finish without saving then delete all images added
        else {
            // add all added files
            pathsToRemove.addAll(viewModel.pathsToDelete)
            // Throws if the live data holds null.
            pathsToRemove.addAll(viewModel.pathsAddedLiveData.value!!)

            // in update case remove edited saver paths
            if (viewModel.editedSaver != null) {
                // Images that already belong to the edited saver stay, so only files added in this
                // session are deleted.
                val finalPathsToRemove = pathsToRemove.filter {
                    !viewModel.editedSaver!!.imagesPaths.contains(it)
                }
                pathsToRemove.clear()
                pathsToRemove.addAll(finalPathsToRemove)
            }
        }

        pathsToRemove.forEach {
            val file = File(it)
            // The result of delete is not checked, so every path is logged either way.
            file.delete()
            LogUtils.e("Remove file: $it")
        }
    }
}
