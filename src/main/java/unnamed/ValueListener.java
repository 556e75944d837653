package unnamed;

/** Told each value (MultiListener, MultiListener2). */
public interface ValueListener {
    void onValue(Object value);
}
