package unnamed;

/** Settings that give the extra value. */
public interface ExtraSettings {
    Object getExtraValue();
}
