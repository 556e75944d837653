package unnamed;

/**
 * Holds one instance given to a module.
 */
public class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
