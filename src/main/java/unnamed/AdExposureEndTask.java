/*
 * Ends one exposure of an ad unit using reference counts kept in the tracker. Each run decrements
 * the unit's count; only when it reaches zero is the unit's exposure duration logged and its start
 * time dropped, and when no units remain the overall exposure since tracker.adExposureStartTime is
 * logged and reset. An id with no count only produces a warning.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Called to determine state for when ad exposure has ended for an ad unit id
 */
public final class AdExposureEndTask implements Runnable {

    public final String adUnitId;
    public final long timestamp;

    public final AdExposureTracker tracker;


    public AdExposureEndTask(AdExposureTracker tracker, String adUnitId, long timestamp) {
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        AdExposureTracker tracker = this.tracker;
        tracker.verifyInitialized();
        final String adUnitId = this.adUnitId;
        Preconditions.checkNotEmpty(adUnitId);
        final CompactMap exposureCounts = tracker.adUnitExposureCounts;

        // A missing entry returns null here, which sends control to the unknown-id warning at the
        // end.
        Integer referenceCount = (Integer) exposureCounts.getOrDefault(adUnitId, null);
        if (referenceCount != null) {
            // The record is fetched once and shared by both log calls below.
            final CacheRecord record = tracker.getRecordProvider().getCurrentRecord(false);
            // A count of 2 becomes 1 and is stored back; a count of 1 becomes 0 and ends the
            // unit's exposure.
            final int remaining = referenceCount - 1;
            if (remaining == 0) {
                exposureCounts.remove(adUnitId);
                final CompactMap startTimes = tracker.adUnitExposureStartTimes;
                Long startTime = (Long) startTimes.getOrDefault(adUnitId, null);
                final long endTime = this.timestamp;
                if (startTime == null) {
                    tracker.getLogger().warning.log("First ad unit exposure time was never set");
                } else {
                    // With a start of 1000 and this task's timestamp of 4000, the logged duration
                    // is 3000.
                    final long duration = endTime - startTime;
                    startTimes.remove(adUnitId);
                    tracker.logAdUnitExposure(adUnitId, duration, record);
                }
                // Only the last active ad unit to end triggers the overall exposure log.
                if (exposureCounts.isEmpty()) {
                    final long firstExposure = tracker.adExposureStartTime;
                    if (firstExposure == 0L) {
                        tracker.getLogger().warning.log("First ad exposure time was never set");
                    }
                    else {
                        tracker.logAdExposure(endTime - firstExposure, record);
                        // Reset to 0 so the next exposure starts a fresh measurement and the zero
                        // check above stays meaningful.
                        tracker.adExposureStartTime = 0L;
                    }
                }
            }
            else {
                exposureCounts.put(adUnitId, remaining);
            }
        }
        else {
            tracker.getLogger().warning.logWithValue(adUnitId, "Call to endAdUnitExposure for unknown ad unit id");
        }
    }
}
