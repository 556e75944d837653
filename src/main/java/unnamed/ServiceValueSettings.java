package unnamed;

/** Settings that give the service's value. */
public interface ServiceValueSettings {
    Object getServiceValue();
}
