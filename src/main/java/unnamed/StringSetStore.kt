/*
 * Keyed storage contract that saves an ordered string set and loads a string list.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashSet

interface StringSetStore {

    fun saveStringSet(key: String, stringSet: LinkedHashSet<String>)

    fun loadStringList(key: String): ArrayList<String>

}
