package unnamed;

/**
 * A cache key made from one model object.
 */
public final class ModelKey {
    public final Object model;

    public ModelKey(Object model) {
        this.model = model;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelKey && model.equals(((ModelKey) other).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
