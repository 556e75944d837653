package unnamed;

/** A state that has a name. */
public interface NameState {
    String getName();
}
