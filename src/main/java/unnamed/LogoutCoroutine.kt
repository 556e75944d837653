/*
 * Shows a loading state, logs out on the IO dispatcher, clears local storage, waits one second,
 * posts whether logout succeeded and then hides the loading state.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun logoutCoroutine(viewModel: SettingsViewModel) {
    viewModel.events.value = CardDetailEvent.ShowLoading
    val success = withContext(Dispatchers.IO) {
        try {
            viewModel.authHolder.authRepository.logout()
        } catch (e: Throwable) {
            return@withContext false
        }
        // Storage is cleared only if the logout call did not throw, and a failure while clearing
        // still counts as success.
        try {
            viewModel.cache.store.storage.clear()
            viewModel.preferences.storage.clear()
        } catch (e: Throwable) {
            // do nothing
        }
        return@withContext true
    }
    // The one-second wait happens whatever the result, so the loading state stays visible for at
    // least that long.
    delay(1000)

    viewModel.logoutResult.post(SettingsEvent.LogoutResult(success))
    viewModel.events.value = CardDetailEvent.HideLoading
}
