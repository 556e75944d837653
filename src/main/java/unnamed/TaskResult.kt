/*
 * An empty open class that TaskController.Task keeps as its last result.
 */
package unnamed

open class TaskResult
