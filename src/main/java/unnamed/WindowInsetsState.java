package unnamed;

/**
 * Window insets passed through an insets animation.
 */
public class WindowInsetsState {
}
