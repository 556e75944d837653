/*
 * Declares a registry keyed by strings: list entries, query them, register prerequisites and
 * remove entries.
 */
package unnamed

import java.util.ArrayList

interface EntryRegistry {

    fun list(key: String): ArrayList<Any>

    fun contains(key: String): Boolean

    fun register(prerequisite: Prerequisite)

    fun remove(key: String): Boolean
}
