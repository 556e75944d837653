/*
 * Switches to the main dispatcher, where LiveData.setValue must run, and publishes the view
 * model's messages.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BusListPositionsLoader(val viewModel: SocketViewModel) {

    suspend fun load() = withContext(Dispatchers.Main) {
        updateBusListPositions()
    }

    private fun updateBusListPositions() =
        viewModel.messagesLiveData.setValue(viewModel.messages)
}
