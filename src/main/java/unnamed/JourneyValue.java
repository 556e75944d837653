/*
 * Holds a screen name fixed at construction and returns it from screenName().
 */
package unnamed;

/**
 * A journey holding one screen name.
 */
public final class JourneyValue extends LogEvent.Session.Journey {
    public final String screenName;

    public JourneyValue(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String screenName() {
        return screenName;
    }
}
