package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import javax.inject.Inject

class SocketViewModel @Inject
  constructor(private val socketService: BusSocketClient) : BaseViewModel()  {

    private val messagesLiveData = MutableLiveData<ArrayList<BusModel>>()
    val messagesView: LiveData<ArrayList<BusModel>> = messagesLiveData

    private var messages: ArrayList<BusModel> = arrayListOf()

    private val eventLiveData = MutableLiveData<BusModel>()
    val eventView: LiveData<BusModel> = eventLiveData

    private val connectionState = Direction.ALL
    private var session: ConfigWrapper? = null

    override fun onCleared() {
        disconnect()
    }

    private fun disconnect() {
        // The session is dropped and the connection, timer and stream are shut down before the
        // disposables are released.
        session = null
        socketService.closeConnection(true)
        socketService.timer?.cancel()
        socketService.timer = null
        socketService.stream?.shutdown()
        socketService.state = SocketState.Disconnected
        // Takes the pending items out under the lock and disposes them outside of it.
        val disposables = socketService.disposables
        val items = synchronized(disposables) {
            // Clearing items means a second call finds nothing and returns before disposeAll; an
            // already disposed bag is left alone.
            if (disposables.disposed) return
            val current = disposables.items ?: return
            disposables.items = null
            current
        }
        DisposableBag.disposeAll(items)
    }
}
