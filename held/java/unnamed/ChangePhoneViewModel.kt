package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class ChangePhoneViewModel @Inject constructor(
    private val userInteractor: UserUseCases,
    val changePhoneUseCase: AuthHolder
) : BaseViewModel() {

  val state = MutableLiveData<User>()

  private val mutableResult = SingleLiveEvent<PinEvent>()
  /**
   * Exposes the same mutable instance, so outside callers can post events too.
   */
  val result = mutableResult

  init {
    // State is seeded once at construction; nothing here refreshes it afterwards.
    state.value = userInteractor.getUser()
  }
}
