package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationListViewModel @Inject constructor(
    private val notificationListUseCase: NotificationUseCase,
    private val notificationModelMapper: DialogHelper,
    private val settings: LocalSettings
) : BaseViewModel() {
    private val mutableNotifications = MutableLiveData<NotificationListState>()
    val notifications: LiveData<NotificationListState> = mutableNotifications

    /**
     * Each call gives the items of [page] (from 1; 20 to a page) as the whole new state; the
     * screen appends them after the first page.
     */
    fun getNotifications(page: Int) {
        // Loaded is posted only after a successful load. Failures are left to
        // NotificationListExceptionHandler.
        events.postValue(CardDetailEvent.Loading)

        viewModelScope.launch(NotificationListExceptionHandler(this)) {
            val list = withContext(Dispatchers.IO) {
                    // The repository call and the mapping run on the IO dispatcher. A null date
                    // stays null and is not formatted.
                    ArrayList(notificationListUseCase.notificationRepository.getNotifications((page - 1) * 20, 20).map { item ->
                        NotificationItem(
                            item.id,
                            item.title,
                            item.description,
                            item.icon,
                            item.createdAt?.let { formatDate(it, null, "HH:mm, dd MMM yyyy") },
                            item.source
                        )
                    })
                }
            // The first page shows the newest notifications: they count as seen, and the badge goes.
            if (page == 1) {
                list.firstOrNull()?.let { settings.setLastSeenNotification(it.id) }
                EventsHolder.events.value = false
            }
            mutableNotifications.value = NotificationListState.Loaded(list)
            events.postValue(CardDetailEvent.Loaded)
        }
    }

    /** Raises the menu's badge when the newest notification is newer than the last one seen. */
    fun checkUnread() {
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val newest = withContext(Dispatchers.IO) {
                notificationListUseCase.notificationRepository.getNotifications(0, 1).firstOrNull()
            }
            EventsHolder.events.value = newest != null && newest.id > settings.lastSeenNotification()
        }
    }
}
