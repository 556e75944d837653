package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationListViewModel @Inject constructor(
    private val notificationListUseCase: NotificationUseCase,
    private val notificationModelMapper: DialogHelper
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
            mutableNotifications.value = NotificationListState.Loaded(
                withContext(Dispatchers.IO) {
                    // The repository call and the mapping run on the IO dispatcher. A null date
                    // stays null and is not formatted.
                    ArrayList(notificationListUseCase.notificationRepository.getNotifications((page - 1) * 20, 20).map { item ->
                        NotificationItem(
                            item.id,
                            item.title,
                            item.description,
                            item.icon,
                            item.createdAt?.let { formatDate(it, null, "HH:mm, dd MMM YYYY") },
                            item.source
                        )
                    })
                }
            )
            events.postValue(CardDetailEvent.Loaded)
        }
    }
}
