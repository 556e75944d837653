package unnamed;

/** Settings that give the default value. */
public interface DefaultValueSettings {
    Object getDefaultValue();
}
