/*
 * Keyed, prioritized migration step that builds a TaskResult from a task list.
 */
package unnamed

interface MigrationTask {

    fun getKey(): String

    fun createTask(migrations: List<MigrationTask>): TaskResult

    fun getPriority(): Int
}
