package unnamed;

/** Scheduler extensions: none are registered. */
public final class ExtensionTable {
}
