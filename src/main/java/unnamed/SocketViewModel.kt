package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import javax.inject.Inject

class SocketViewModel @Inject
  constructor(val socketService: BusSocketClient) : BaseViewModel()  {

    val messagesLiveData = MutableLiveData<ArrayList<BusModel>>()
    val messagesView: LiveData<ArrayList<BusModel>> = messagesLiveData

    @JvmField var messages: ArrayList<BusModel> = arrayListOf()

    val busEventLiveData = MutableLiveData<BusModel>()
    val eventView: LiveData<BusModel> = busEventLiveData

    @JvmField val connectionState = Direction.ALL
    var session: ConfigWrapper? = null

    /** The live buses as map points. */
    val busPoints: LiveData<List<BusStop>> = messagesView.map { buses ->
        buses.map { BusStop(it.id.toString(), it.name, false, it.longitude, it.latitude, false, false) }
    }

    /** Set whenever the bus list changes, so the map redraws its markers for the zoom. */
    val shouldSetMarkers: LiveData<Boolean> = messagesView.map { true }

    /** Hands the current bus list to the map, on the main thread. */
    fun postBusList() {
        viewModelScope.launch { BusListPositionsLoader(this@SocketViewModel).load() }
    }

    /** Hands one moved bus (null when it is not shown) to the map, on the main thread. */
    fun postBus(bus: BusModel?) {
        viewModelScope.launch(Dispatchers.Main) { busEventLiveData.value = bus }
    }

    override fun onCleared() {
        disconnect()
    }

    fun disconnect() {
        // The session is dropped and the connection, timer and stream are shut down before the
        // disposables are released.
        session = null
        socketService.disconnect(true)
        socketService.pingTimer?.cancel()
        socketService.pingTimer = null
        socketService.client?.shutdown()
        socketService.state = ConnectionState.Disconnected
        // Takes the pending items out under the lock and disposes them outside of it.
        val disposables = socketService.subscriptions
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
