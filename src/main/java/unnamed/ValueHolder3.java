package unnamed;

/**
 * The nested parcelable and the double read by ValueHolderCreator.
 */
public class ValueHolder3 {
    public final ValueParcelable parcelable;
    public final double value;

    public ValueHolder3(ValueParcelable parcelable, double value) {
        this.parcelable = parcelable;
        this.value = value;
    }
}
