/*
 * Holds the eleven values read by ComplexDataParcelCreator, each stored exactly as passed. The
 * fields are declared in the same order as the constructor parameters.
 */
package unnamed;

/**
 * The fields read by ComplexDataParcelCreator, in constructor order.
 */
public class ComplexDataParcel {
    public final String firstText;
    public final String secondText;
    public final EntryParcel entry;
    public final long firstValue;
    public final boolean flag;
    public final String thirdText;
    public final ActionParcel firstAction;
    public final long secondValue;
    public final ActionParcel secondAction;
    public final long thirdValue;
    public final ActionParcel thirdAction;

    /**
     * The parameter order follows ComplexDataParcelCreator's reading order. Because firstText and
     * secondText share a type, swapping them would still compile but would store each value in the
     * wrong field.
     */
    public ComplexDataParcel(String firstText, String secondText, EntryParcel entry, long firstValue, boolean flag, String thirdText,
            ActionParcel firstAction, long secondValue, ActionParcel secondAction, long thirdValue, ActionParcel thirdAction) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.entry = entry;
        this.firstValue = firstValue;
        this.flag = flag;
        this.thirdText = thirdText;
        this.firstAction = firstAction;
        this.secondValue = secondValue;
        this.secondAction = secondAction;
        this.thirdValue = thirdValue;
        this.thirdAction = thirdAction;
    }
}
