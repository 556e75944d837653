/*
 * Posts Loading, reads the stored PIN on the IO dispatcher, posts Idle, then sets login to Success
 * only when a PIN exists.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginWithFingerprint(viewModel: PinCodeViewModel) {
    viewModel.events.value = CardDetailEvent.Loading
    val pinCodeExist = withContext(Dispatchers.IO) {
        val pinCode = viewModel.pinCodeUseCase.pinCodeRepository.getPinCode()
        // A null PIN and an empty PIN both count as no PIN, and loginState is then left unchanged.
        !(pinCode == null || pinCode.isEmpty())
    }
    viewModel.events.value = CardDetailEvent.Idle
    if (pinCodeExist) {
        viewModel.loginState.value = LoginState.Success
    }
}
