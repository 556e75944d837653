package unnamed;

/**
 * Builds an instance on each get().
 */
public interface InstanceFactory {
    Object get();
}
