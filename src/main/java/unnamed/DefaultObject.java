package unnamed;

/**
 * The instance given by DefaultObjectProvider.
 */
public class DefaultObject {
}
