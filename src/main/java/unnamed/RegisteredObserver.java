package unnamed;

/**
 * An observer held by ObserverRegistry.
 */
public class RegisteredObserver {
}
