/*
 * Holds one cached key and value with its size in bytes; the short constructor makes an unshared
 * record last used at time zero, and dirty, which starts false, is the only mutable field.
 */
package unnamed;

public final class CacheRecord {
  public final String key;
  public final String value;
  public final long sizeBytes;
  public boolean dirty;
  public final boolean shared;
  public final long lastUsedMillis;

  public CacheRecord(String key, String value, long sizeBytes) {
    this(key, value, sizeBytes, false, 0);
  }

  public CacheRecord(String key, String value, long sizeBytes, boolean shared, long lastUsedMillis) {
    this.key = key;
    this.value = value;
    this.sizeBytes = sizeBytes;
    this.dirty = false;
    this.shared = shared;
    this.lastUsedMillis = lastUsedMillis;
  }
}
