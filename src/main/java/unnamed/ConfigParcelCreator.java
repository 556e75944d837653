package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ConfigParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accountId = null, ownerId = null, containerAccentColor = null, containerColor = null, videoUrl = null;
        String containerTitle = null, containerNickname = null, cardBadge = null, cardVerification = null, containerLabel = null;
        Boolean requireAuth = null;
        ArrayList<String> labels = null;
        boolean cardVariant = true, allowVideo = true, autoMarkRead = false, showCounter = false;
        int metadata = 0, dismissGraceMs = 0, linkedAccountId = 100;
        boolean attachmentsEnabled = false;
        long highAccent = 0L, lowAccent = 0L, readTimestamp = 0L, expirationTimestamp = 0L, activityTimestamp = 0L, snoozedUntil = 0L, archivedAt = 0L;
        long draftMaxLength = -2147483648L;
        String cardTitle = "", cardColor = "", protectedStatus = "", theme = "";
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    accountId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    ownerId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    containerAccentColor = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    containerColor = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    highAccent = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0007':
                    lowAccent = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\b':
                    videoUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case '\t':
                    cardVariant = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\n':
                    autoMarkRead = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u000b':
                    draftMaxLength = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\f':
                    containerTitle = SafeParcelReader.createString(parcel, header);
                    break;
                case '\r':
                    readTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    expirationTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    metadata = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    allowVideo = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    showCounter = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    containerNickname = SafeParcelReader.createString(parcel, header);
                    break;
                case 21: {
                    int size = SafeParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        requireAuth = null;
                        break;
                    }
                    SafeParcelChecks.checkSize(parcel, size, 4);
                    requireAuth = parcel.readInt() != 0;
                    break;
                }
                case 22:
                    activityTimestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 23: {
                    int size = SafeParcelReader.readSize(parcel, header);
                    int position = parcel.dataPosition();
                    if (size == 0) {
                        labels = null;
                        break;
                    }
                    labels = parcel.createStringArrayList();
                    parcel.setDataPosition(position + size);
                    break;
                }
                case 24:
                    cardBadge = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    cardTitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 26:
                    cardColor = SafeParcelReader.createString(parcel, header);
                    break;
                case 27:
                    cardVerification = SafeParcelReader.createString(parcel, header);
                    break;
                case 28:
                    attachmentsEnabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 29:
                    snoozedUntil = SafeParcelReader.readLong(parcel, header);
                    break;
                case 30:
                    linkedAccountId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 31:
                    protectedStatus = SafeParcelReader.createString(parcel, header);
                    break;
                case ' ':
                    dismissGraceMs = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\"':
                    archivedAt = SafeParcelReader.readLong(parcel, header);
                    break;
                case '#':
                    containerLabel = SafeParcelReader.createString(parcel, header);
                    break;
                case '$':
                    theme = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableCardRecord(accountId, ownerId, containerAccentColor, containerColor, highAccent, lowAccent, videoUrl, cardVariant, autoMarkRead, draftMaxLength, containerTitle, readTimestamp, expirationTimestamp, metadata, allowVideo, showCounter, containerNickname, requireAuth, activityTimestamp, labels, cardBadge, cardTitle, cardColor, cardVerification, attachmentsEnabled, snoozedUntil, linkedAccountId, protectedStatus, dismissGraceMs, archivedAt, containerLabel, theme);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableCardRecord[i];
    }
}
