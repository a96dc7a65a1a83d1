/*
 * Appends a newly saved image path to the view model's list and reassigns the same list so
 * LiveData observers are notified.
 */
package app.ui.addscreensaver

import io.reactivex.functions.Consumer

class AddPathConsumer(private val viewModel: AddScreenSaverViewModel) : Consumer<String> {

    override fun accept(it: String) {
        viewModel.pathsAddedLiveData.value?.add(it)
        viewModel.pathsAddedLiveData.value = viewModel.pathsAddedLiveData.value
    }

}
