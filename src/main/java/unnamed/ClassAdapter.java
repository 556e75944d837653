package unnamed;

/** An adapter made by an AdapterFactory for one class. */
public interface ClassAdapter {
}
