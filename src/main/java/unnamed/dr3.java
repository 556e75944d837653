package unnamed;

/**
 * The metadata of the app sending events.
 */
public class dr3 {
}
