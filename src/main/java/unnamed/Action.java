package unnamed;

/**
 * A step run by call().
 */
public interface Action {
    void call();
}
