/*
 * Abstract collection of StoredRecord items whose subclasses supply adding, removing, key-based
 * removal, wholesale replacement through an ArrayList, and clearing.
 */
package unnamed

import java.util.ArrayList

abstract class RecordStore2 {
    abstract fun addItem(item: StoredRecord)

    abstract fun removeItem(item: StoredRecord)

    abstract fun getItems(): ArrayList<StoredRecord>

    abstract fun setItems(list: ArrayList<StoredRecord>)

    abstract fun removeByKey(key: String): Boolean

    abstract fun clear()
}
