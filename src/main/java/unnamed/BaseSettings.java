package unnamed;

/** Settings that give the base value. */
public interface BaseSettings {
    Object getBaseValue();
}
