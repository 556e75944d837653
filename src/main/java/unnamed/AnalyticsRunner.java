package unnamed;

/**
 * Runs the analytics work of an app component.
 */
public class AnalyticsRunner {
}
