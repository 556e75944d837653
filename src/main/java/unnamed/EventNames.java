package unnamed;

public final class EventNames {

    /**
     * All known event names.
     */
    public static final NameCollection<String> ALL = new NameCollection<>();
}
