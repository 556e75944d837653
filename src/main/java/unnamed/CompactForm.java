package unnamed;

/** The base value and extra value of a WorkConstraintsController, without the rest. */
public final class CompactForm {
    public final String baseValue;
    public final int extraValue;

    public CompactForm(String baseValue, int extraValue) {
        this.baseValue = baseValue;
        this.extraValue = extraValue;
    }
}
