/*
 * Empties the view model's PIN data storage when invoked as a suspending call.
 */
package unnamed

class ClearPinDataCoroutine(private val viewModel: PinCodeViewModel) {
    suspend operator fun invoke() {
        viewModel.pinData.storage.clear()
    }
}
