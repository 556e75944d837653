package unnamed

import androidx.datastore.core.DataMigration as x60

/**
 * Each invocation passes the whole migration list and the caller's scope in one call.
 */
class DataMigrationRunner(private val migrations: List<x60<Any>>) {

    suspend operator fun invoke(scope: ky0) {
        m8.k(migrations, scope)
    }
}
