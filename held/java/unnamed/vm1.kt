package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PeriodicCardUpdateCoroutine(
    private val viewModel: ParentControlViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var pagedData: List<Any>

        // This never exits normally. It ends only when cancellation reaches delay or the IO call.
        do {
            viewModel.loadingState.update(LoadingState.Loading)

            // The fetch runs on IO, and state updates resume on the caller's context.
            pagedData = withContext(Dispatchers.IO) {
                FetchCardsContinuation(viewModel)()
            }

            viewModel.cardsState.publish(ResultState.Success(pagedData))

            viewModel.loadingState.update(LoadingState.Finished)

            delay(viewModel.updateInterval)
        } while (true)
    }
}
