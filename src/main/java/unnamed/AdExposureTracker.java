/*
 * Keeps per-ad-unit exposure counts and start times in two CompactMaps keyed by ad unit id. It
 * appends every logged exposure to loggedExposures as an array of ad unit id, duration and record.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Tracks how long ad units are exposed; ends are counted per ad unit.
 */
public class AdExposureTracker {
    public final CompactMap<String, Integer> adUnitExposureCounts = new CompactMap<>();
    public final CompactMap<String, Long> adUnitExposureStartTimes = new CompactMap<>();
    public long adExposureStartTime;
    public boolean initialized;
    public final MeasurementLogger logger;
    public final RecordSource recordProvider;
    public final ArrayList<Object[]> loggedExposures = new ArrayList<>();

    public AdExposureTracker(MeasurementLogger logger, RecordSource recordProvider) {
        this.logger = logger;
        this.recordProvider = recordProvider;
    }

    /**
     * Gives the record of the current screen.
     */
    public interface RecordSource {
        CacheRecord getCurrentRecord(boolean create);
    }

    /**
     * Throws IllegalStateException until initialized has been set to true, so callers must set
     * that field first.
     */
    public void verifyInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public MeasurementLogger getLogger() {
        return logger;
    }

    public RecordSource getRecordProvider() {
        return recordProvider;
    }

    public void logAdUnitExposure(String adUnitId, long duration, CacheRecord record) {
        loggedExposures.add(new Object[]{adUnitId, duration, record});
    }

    public void logAdExposure(long duration, CacheRecord record) {
        // A whole-ad exposure puts null in the first slot, where logAdUnitExposure stores the ad
        // unit id. The duration is boxed to Long.
        loggedExposures.add(new Object[]{null, duration, record});
    }
}
