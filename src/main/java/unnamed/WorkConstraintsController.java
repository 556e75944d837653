package unnamed;

/** A work item's base value and extra value. */
public class WorkConstraintsController {
    public final String baseValue;
    public final int extraValue;
    public androidx.work.Constraints constraints = androidx.work.Constraints.NONE;

    public WorkConstraintsController(String baseValue, int extraValue) {
        this.baseValue = baseValue;
        this.extraValue = extraValue;
    }
}
