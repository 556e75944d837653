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
    private val mutableNotifications = MutableLiveData<CardListState>()
    val notifications: LiveData<CardListState> = mutableNotifications

    /**
     * Each call replaces the whole list with the items at offset, with 20 passed as the second
     * argument; results are not appended.
     */
    fun getNotifications(offset: Int) {
        // Idle is posted only after a successful load. Failures are left to
        // NotificationListExceptionHandler.
        events.postValue(CardDetailEvent.Loading)

        viewModelScope.launch(NotificationListExceptionHandler(this)) {
            mutableNotifications.value = CardListState.Loaded(
                withContext(Dispatchers.IO) {
                    // The repository call and the mapping run on the IO dispatcher. A null date
                    // stays null and is not formatted.
                    ArrayList(notificationListUseCase.notificationRepository.getNotifications(offset, 20).map { item ->
                        NotificationModel(
                            item.id,
                            item.title,
                            item.message,
                            item.type,
                            item.date?.let { formatDate(it, null, "HH:mm, dd MMM YYYY") },
                            item.status
                        )
                    })
                }
            )
            events.postValue(CardDetailEvent.Idle)
        }
    }
}
