package unnamed;

/**
 * List state passed to ListBinder.bindState.
 */
public class ListState {
}
