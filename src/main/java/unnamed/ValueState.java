package unnamed;

/** A state holding one value. */
public interface ValueState {
    Object getValue();
}
