package unnamed

/**
 * Satisfied holds no data; ConstraintsNotMet carries an integer reason.
 */
public sealed class ConstraintState {
    public object Satisfied : ConstraintState()
    
    /**
     * Represents the state where some constraints are not met.
     */
    public data class ConstraintsNotMet(
        val reason: Int
    ) : ConstraintState()
}
