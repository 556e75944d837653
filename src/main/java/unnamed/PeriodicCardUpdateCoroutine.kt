/*
 * Loops until its coroutine is cancelled. Each pass posts Loading, fetches cards on the IO
 * dispatcher, posts the refreshed list and Success, then waits updateInterval. An exception from
 * the fetch ends the loop before Success is posted.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PeriodicCardUpdateCoroutine(
    private val viewModel: ParentControlViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var pagedData: List<ThirdPartyCardModel>

        do {
            viewModel.events.post(CardDetailEvent.Loading)

            // Running the repository call on Dispatchers.IO keeps it off the caller's thread.
            pagedData = withContext(Dispatchers.IO) {
                FetchCardsContinuation(viewModel)()
            }

            viewModel.cardsState.post(ParentControlEvent.Refreshed(pagedData))

            viewModel.events.post(CardDetailEvent.Success)

            delay(viewModel.updateInterval)
        } while (true)
    }
}
