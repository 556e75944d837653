package unnamed;

/** Holds the measurement core. */
public class MeasurementHost {
    public final MeasurementCore core;

    public MeasurementHost(MeasurementCore core) {
        this.core = core;
    }
}
