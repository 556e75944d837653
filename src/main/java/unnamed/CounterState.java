package unnamed;

/** A counter's current count. */
public interface CounterState {
    long getCount();
}
