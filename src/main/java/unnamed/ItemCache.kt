package unnamed

import androidx.lifecycle.ViewModel

/**
 * ViewModel с таблицей значений в памяти.
 */
class ItemCache : ViewModel() {
    /**
     * Entries last until this ViewModel is cleared; null values are allowed.
     */
    val cache = mutableMapOf<Any, Any?>()
}
