/*
 * When invoked, passes its migration list and the caller's scope to m8.k.
 */
package unnamed

import androidx.datastore.core.DataMigration

class DataMigrationRunner(private val migrations: List<DataMigration<Any>>) {

    suspend operator fun invoke(scope: ky0) {
        m8.k(migrations, scope)
    }
}
