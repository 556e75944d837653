package unnamed;

/** Shows a message under an id. */
public interface MessageTarget {
    void showMessage(int id, CharSequence message);
}
