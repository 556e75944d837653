/*
 * Lazily builds one ValueHolder2 around a SingleProcessStore the first time the delegated property
 * is read from a Context, then hands back that same instance on every later read. It uses
 * double-checked locking on a volatile field, so reads after the first skip the lock. The store's
 * file and migrations come from the application context, not the calling one.
 */
package unnamed

import android.content.Context
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreDelegate(
    private val fileName: String,
    private val corruptionHandler: WrappedTarget?,
    private val produceMigrations: (Context) -> List<Resource<Preferences>>,
    private val scope: CoroutineScope
) {
    @field:Volatile
    private var INSTANCE: ValueHolder2? = null
    private val lock = Any()

    operator fun getValue(thisRef: Context, property: KProperty<*>): ValueHolder2 {
        return INSTANCE ?: synchronized(lock) {
            // Checked again inside the lock so that two threads passing the outer null check
            // together build only one store.
            if (INSTANCE == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = produceMigrations(applicationContext)
                val produceFile = { applicationContext.preferencesDataStoreFile(fileName) }
                val storeFile = { produceFile() }
                // Falls back to a default handler when none was supplied
                val handler: CorruptionHandler = corruptionHandler ?: DefaultCorruptionHandler()
                val initTasks = listOf(MigrationsInitializer(migrations, null))

                INSTANCE = ValueHolder2(
                    SingleProcessStore(storeFile, initTasks, handler, scope)
                )
            }

            INSTANCE!!
        }
    }
}
