package unnamed;

/** Settings that give a feature's value. */
public interface FeatureSettings {
    Object getFeatureValue();
}
