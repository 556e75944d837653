package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/**
 * Базовый Flow с явной реализацией [collect].
 *
 * Значения собираются через [SafeCollector], который освобождается
 * после завершения блока, в том числе при ошибке.
 */
abstract class BaseFlow<T> : CollectableFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safe = FlowContextCollector(collector, coroutineContext)
        try {
            (this as BlockFlow<T>).block(safe)
        } finally {
            safe.releaseIntercepted()
        }
    }
}
