package unnamed

import androidx.work.impl.model.WorkSpec

/** Collects the constraint states of [workSpec] from [controller] for [listener]. */
class ConstraintsCollector(
    val workSpec: WorkSpec,
    val controller: WorkConstraintsController?,
    val listener: WorkConstraintsListener
)
