/*
 * Boolean Constraint on a BatteryReceiver: a work spec counts only if its constraints require
 * charging; invert negates.
 */
package unnamed

class CountLimitRule(tracker: BatteryReceiver) : Constraint<Boolean>(tracker) {
    override val constraint: Int = 5
    override fun hasConstraint(workSpec: WorkConstraintsController): Boolean {
        return workSpec.constraints.requiresCharging
    }

    override fun invert(value: Boolean): Boolean {
        return !value
    }
}
