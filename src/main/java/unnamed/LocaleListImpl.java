package unnamed;

/**
 * The locales held by a {@link LocaleListCompat}.
 */
public interface LocaleListImpl {
    boolean isEmpty();
}
