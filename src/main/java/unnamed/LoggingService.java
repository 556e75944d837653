package unnamed;

/**
 * A service that logs through a MeasurementLogger.
 */
public interface LoggingService {
    MeasurementLogger getLog();
}
