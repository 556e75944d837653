/*
 * Conditionally adds a job node to a lock-free list. prepare returns null, which lets the add go
 * ahead, when the owner's current state is the very same object as expected, compared by identity.
 * Otherwise it returns CONDITION_FALSE, which aborts the add.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.CONDITION_FALSE
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Adds the node only while [owner] is still in the [expected] state.
 */
internal class ContentCheckAction(
  node: JobNode,
  private val owner: JobSupport,
  private val expected: Incomplete
) : LockFreeLinkedListNode.CondAddOp(node) {

    override fun prepare(affected: LockFreeLinkedListNode): Any? {
        affected as LockFreeLinkedListNode
        return if (owner.state === expected) null else CONDITION_FALSE
    }
}
