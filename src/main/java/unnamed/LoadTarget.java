package unnamed;

/**
 * A target that resources of type Z are loaded into; told when its owner is destroyed.
 */
public interface LoadTarget<Z> {
    void onDestroy();
}
