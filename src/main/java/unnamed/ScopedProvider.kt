package unnamed

import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineDispatcher

/** Pages of [factory], loaded on [owner]; invalidating it invalidates the data source. */
class ScopedProvider<K : Any, V : Any>(val owner: CoroutineDispatcher, val factory: DataSource<K, V>) {
    fun invalidate() {
        factory.invalidate()
    }
}
