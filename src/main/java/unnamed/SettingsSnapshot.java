/*
 * Declares a getter-only view over app, device, session, network, batching and quota settings.
 * Every method takes no arguments and returns a String, a long or a boolean. There are no setters,
 * so the interface itself offers no way to change a value.
 */
package unnamed;

public interface SettingsSnapshot {
    String getAppVersionName();

    /**
     * Times, durations and limits are plain longs; the interface fixes no unit for them.
     */
    long getFirstLaunchTime();

    long getLastUpdateTime();

    String getInstallerPackage();

    /**
     * isEnabled, isVerbose and getFlagValue are the only boolean members; the rest return String
     * or long.
     */
    boolean isEnabled();

    long getSessionStart();

    long getSessionEnd();

    String getCampaignSource();

    long getEventCount();

    long getEventLimit();

    long getRetryCount();

    long getRetryDelay();

    String getDeviceModel();

    long getDeviceMemory();

    String getOsVersion();

    long getNetworkTimeout();

    long getUploadInterval();

    String getDeviceId();

    long getBatchSize();

    long getBatchWindow();

    String getUserAgent();

    long getCacheExpiry();

    long getCacheSize();

    long getSampleRate();

    long getThrottleWindow();

    String getLocale();

    long getStartOffset();

    long getStartDelay();

    long getBackoffBase();

    long getBackoffMax();

    long getPollInterval();

    String getTimezone();

    long getDurationMin();

    long getDurationMax();

    long getQuotaLimit();

    long getQuotaWindow();

    long getCapacityLow();

    long getCapacityHigh();

    long getPriorityLevel();

    String getAccountName();

    long getHeartbeatPeriod();

    long getHeartbeatTimeout();

    long getIdleTimeout();

    long getLeaseDuration();

    long getRenewWindow();

    long getMaxLatency();

    long getMinLatency();

    long getSocketTimeout();

    long getReadTimeout();

    long getWriteTimeout();

    String getEndpointUrl();

    boolean isVerbose();

    long getLoadFactor();

    long getWeightScore();

    String getProfileName();

    boolean getFlagValue();

    long getPrimaryLimit();

    long getSecondaryLimit();
}
