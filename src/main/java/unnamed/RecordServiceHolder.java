package unnamed;

/**
 * Holds the record engine of a service.
 */
public class RecordServiceHolder {
    public final RecordEngine engine;

    public RecordServiceHolder(RecordEngine engine) {
        this.engine = engine;
    }
}
