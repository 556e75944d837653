package unnamed;

import java.util.HashSet;

/**
 * A set of names.
 */
public class NameCollection<T> extends HashSet<T> {
}
