package unnamed

import androidx.datastore.core.DataMigration

object m8 {

    /**
     * Runs [migrations] in order over the stored data in one update through [api], each only when
     * it says it should; then lets each migration that ran clean up. A failed clean-up is
     * thrown after all clean-ups have run, later failures suppressed in the first.
     */
    suspend fun k(migrations: List<DataMigration<Any>>, api: ky0) {
        val cleanUps = mutableListOf<suspend () -> kotlin.Unit>()
        api.updateData { startingData ->
            migrations.fold(startingData) { data, migration ->
                if (migration.shouldMigrate(data)) {
                    cleanUps.add { migration.cleanUp() }
                    migration.migrate(data)
                } else {
                    data
                }
            }
        }
        var cleanUpFailure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                val first = cleanUpFailure
                if (first == null) {
                    cleanUpFailure = e
                } else {
                    first.addSuppressed(e)
                }
            }
        }
        cleanUpFailure?.let { throw it }
    }
}
