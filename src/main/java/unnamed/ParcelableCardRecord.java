/*
 * Immutable record whose fields can be written into a Parcel as one tagged object, with CREATOR as
 * the reading side. The first constructor checks the id, turns an empty alias into null, and fixes
 * deprecatedTimestamp at zero and legacyKey at null; the second copies every value as given.
 * writeToParcel writes each field under its own numeric id and closes the outer object at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableCardRecord extends AbstractParcelable {
    /**
     * Builds instances from a Parcel; the field ids it reads must stay in step with the ids used
     * in writeToParcel.
     */
    public static final Parcelable.Creator<ParcelableCardRecord> CREATOR = new ConfigParcelCreator();
    public final boolean active;
    public final String alias;
    public final boolean archived;
    public final String avatarUrl;
    public final long createdAt;
    /**
     * Zero whenever the first constructor is used; only the second constructor takes it as an
     * argument.
     */
    @Deprecated
    public final long deprecatedTimestamp;
    public final String description;
    public final String email;
    public final long endTime;
    public final boolean enabled;
    public final String id;
    public final long lastModified;
    public final long lastSyncTime;
    public final String legacyKey;
    public final int level;
    public final String locale;
    public final String nickname;
    public final String note;
    /**
     * Boxed so it can be absent: when null, field 21 is left out of the parcel entirely instead of
     * being written as false.
     */
    public final Boolean optedIn;
    public final String photoUrl;
    public final boolean premium;
    public final long quota;
    public final int rank;
    public final String label;
    public final String region;
    public final long sequence;
    public final String source;
    public final long startTime;
    /**
     * May be null, in which case field 23 is not written.
     */
    public final List<String> tags;
    public final String token;
    public final boolean verified;
    public final int version;

    public ParcelableCardRecord(String id, String alias, String token, long createdAt, String region, long startTime, long endTime, String locale, boolean enabled, boolean verified, String photoUrl, long sequence, int level, boolean active, boolean archived, String description, Boolean optedIn, long lastSyncTime, List tags, String nickname, String avatarUrl, String email, boolean premium, long quota, int rank, String label, int version, long lastModified, String source, String note) {
        // The id is checked before any field is assigned, so the check sees the raw argument.
        ArgumentChecks.checkNotEmpty(id);
        this.id = id;
        // Both null and the empty string are stored as null, so later code meets a single form of
        // absence; for example, "" becomes null.
        this.alias = TextUtils.isEmpty(alias) ? null : alias;
        this.token = token;
        this.createdAt = createdAt;
        this.region = region;
        this.startTime = startTime;
        this.endTime = endTime;
        this.locale = locale;
        this.enabled = enabled;
        this.verified = verified;
        this.photoUrl = photoUrl;
        // This constructor takes no value for these two fields, so deprecatedTimestamp is set to
        // zero and legacyKey to null.
        this.deprecatedTimestamp = 0L;
        this.sequence = sequence;
        this.level = level;
        this.active = active;
        this.archived = archived;
        this.description = description;
        this.optedIn = optedIn;
        this.lastSyncTime = lastSyncTime;
        this.tags = tags;
        this.legacyKey = null;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.premium = premium;
        this.quota = quota;
        this.rank = rank;
        this.label = label;
        this.version = version;
        this.lastModified = lastModified;
        this.source = source;
        this.note = note;
    }

    /**
     * Each field id is fixed per field rather than by position; the ids skip numbers, for example
     * 16 is followed by 18, so renumbering or reusing an id changes what a reader finds.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is kept until the end, where finishObject uses it to
        // close the outer object.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.id);
        ParcelWriter.writeString(parcel, 3, this.alias);
        ParcelWriter.writeString(parcel, 4, this.token);
        ParcelWriter.writeString(parcel, 5, this.region);
        // Fixed-size fields get an explicit header of id and byte size: 8 for each long and 4 for
        // each int, with booleans written as 1 or 0.
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.startTime);
        ParcelWriter.writeHeader(parcel, 7, 8);
        parcel.writeLong(this.endTime);
        ParcelWriter.writeString(parcel, 8, this.locale);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.verified ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.createdAt);
        ParcelWriter.writeString(parcel, 12, this.photoUrl);
        ParcelWriter.writeHeader(parcel, 13, 8);
        parcel.writeLong(this.deprecatedTimestamp);
        ParcelWriter.writeHeader(parcel, 14, 8);
        parcel.writeLong(this.sequence);
        ParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeInt(this.level);
        ParcelWriter.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.active ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.archived ? 1 : 0);
        ParcelWriter.writeString(parcel, 19, this.description);
        // Writing field 21 only when optedIn is non-null lets a reader tell null apart from false.
        Boolean bool = this.optedIn;
        if (bool != null) {
            ParcelWriter.writeHeader(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeHeader(parcel, 22, 8);
        parcel.writeLong(this.lastSyncTime);
        List<String> list = this.tags;
        if (list != null) {
            // The tag list is wrapped in its own nested object, so its variable length is recorded
            // between the begin and finish calls.
            int tagsStart = ParcelWriter.beginObject(parcel, 23);
            parcel.writeStringList(list);
            ParcelWriter.finishObject(parcel, tagsStart);
        }
        // Written under field 24 even though the first constructor always leaves it null.
        ParcelWriter.writeString(parcel, 24, this.legacyKey);
        ParcelWriter.writeString(parcel, 25, this.nickname);
        ParcelWriter.writeString(parcel, 26, this.avatarUrl);
        ParcelWriter.writeString(parcel, 27, this.email);
        ParcelWriter.writeHeader(parcel, 28, 4);
        parcel.writeInt(this.premium ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 29, 8);
        parcel.writeLong(this.quota);
        ParcelWriter.writeHeader(parcel, 30, 4);
        parcel.writeInt(this.rank);
        ParcelWriter.writeString(parcel, 31, this.label);
        ParcelWriter.writeHeader(parcel, 32, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeHeader(parcel, 34, 8);
        parcel.writeLong(this.lastModified);
        ParcelWriter.writeString(parcel, 35, this.source);
        ParcelWriter.writeString(parcel, 36, this.note);
        // Must be the last call, after all fields are written.
        ParcelWriter.finishObject(parcel, start);
    }

    /**
     * Copies every value with no checks, so unlike the first constructor it keeps an empty alias
     * and any given deprecatedTimestamp and legacyKey. Its parameter order also differs (createdAt
     * comes after verified here), so positional arguments cannot be moved from one constructor to
     * the other.
     */
    public ParcelableCardRecord(String id, String alias, String token, String region, long startTime, long endTime, String locale, boolean enabled, boolean verified, long createdAt, String photoUrl, long deprecatedTimestamp, long sequence, int level, boolean active, boolean archived, String description, Boolean optedIn, long lastSyncTime, ArrayList tags, String legacyKey, String nickname, String avatarUrl, String email, boolean premium, long quota, int rank, String label, int version, long lastModified, String source, String note) {
        this.id = id;
        this.alias = alias;
        this.token = token;
        this.createdAt = createdAt;
        this.region = region;
        this.startTime = startTime;
        this.endTime = endTime;
        this.locale = locale;
        this.enabled = enabled;
        this.verified = verified;
        this.photoUrl = photoUrl;
        this.deprecatedTimestamp = deprecatedTimestamp;
        this.sequence = sequence;
        this.level = level;
        this.active = active;
        this.archived = archived;
        this.description = description;
        this.optedIn = optedIn;
        this.lastSyncTime = lastSyncTime;
        this.tags = tags;
        this.legacyKey = legacyKey;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.premium = premium;
        this.quota = quota;
        this.rank = rank;
        this.label = label;
        this.version = version;
        this.lastModified = lastModified;
        this.source = source;
        this.note = note;
    }
}
