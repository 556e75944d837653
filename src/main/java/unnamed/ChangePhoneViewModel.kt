package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ChangePhoneViewModel @Inject constructor(
    private val userInteractor: UserUseCases,
    val changePhoneUseCase: AuthHolder
) : BaseViewModel() {

  val state = MutableLiveData<Client?>()

  private val mutableResult = SingleLiveEvent<PinEvent>()
  /**
   * Exposes the same mutable instance, so outside callers can post events too.
   */
  val result = mutableResult

  init {
    // State is seeded once at construction; nothing here refreshes it afterwards.
    state.value = userInteractor.getUser()
  }

  /** The current number is shown while a user is stored. */
  val shouldShowDeliveryTerms: LiveData<Boolean> = state.map { it != null }

  /** A sent code leads to the SMS screen. */
  val editPassFlow: LiveData<PinEvent> get() = result

  /** An error to show on the phone field. */
  val _removePhoneFlow = SingleLiveEvent<String?>()

  /**
   * Asks the server to move the account to [phone] (sent as + and its digits); the server then
   * texts a code, which the SMS screen confirms.
   */
  fun updatePhone(phone: String) {
    events.postValue(CardDetailEvent.Loading)
    viewModelScope.launch(ChangePhoneErrorHandler(this)) {
      val newPhone = "+" + phone.filter { it.isDigit() }
      val activation = withContext(Dispatchers.IO) { changePhoneUseCase.authRepository.changePhone(newPhone) }
      events.value = CardDetailEvent.Loaded
      result.setValue(PinEvent.SmsSent(
        phone = activation.phone ?: newPhone,
        activation = activation.activation,
        resendDelay = activation.resendDelay ?: 0,
        newPhone = newPhone
      ))
    }
  }
}
