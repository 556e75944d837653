package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ConfigParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.p(parcel);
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
                    accountId = SafeParcelReader.c(parcel, header);
                    break;
                case '\u0003':
                    ownerId = SafeParcelReader.c(parcel, header);
                    break;
                case '\u0004':
                    containerAccentColor = SafeParcelReader.c(parcel, header);
                    break;
                case '\u0005':
                    containerColor = SafeParcelReader.c(parcel, header);
                    break;
                case '\u0006':
                    highAccent = SafeParcelReader.m(parcel, header);
                    break;
                case '\u0007':
                    lowAccent = SafeParcelReader.m(parcel, header);
                    break;
                case '\b':
                    videoUrl = SafeParcelReader.c(parcel, header);
                    break;
                case '\t':
                    cardVariant = SafeParcelReader.g(parcel, header);
                    break;
                case '\n':
                    autoMarkRead = SafeParcelReader.g(parcel, header);
                    break;
                case '\u000b':
                    draftMaxLength = SafeParcelReader.m(parcel, header);
                    break;
                case '\f':
                    containerTitle = SafeParcelReader.c(parcel, header);
                    break;
                case '\r':
                    readTimestamp = SafeParcelReader.m(parcel, header);
                    break;
                case 14:
                    expirationTimestamp = SafeParcelReader.m(parcel, header);
                    break;
                case 15:
                    metadata = SafeParcelReader.l(parcel, header);
                    break;
                case 16:
                    allowVideo = SafeParcelReader.g(parcel, header);
                    break;
                case 18:
                    showCounter = SafeParcelReader.g(parcel, header);
                    break;
                case 19:
                    containerNickname = SafeParcelReader.c(parcel, header);
                    break;
                case 21: {
                    int size = SafeParcelReader.n(parcel, header);
                    if (size == 0) {
                        requireAuth = null;
                        break;
                    }
                    SafeParcelReader.q(parcel, size, 4);
                    requireAuth = parcel.readInt() != 0;
                    break;
                }
                case 22:
                    activityTimestamp = SafeParcelReader.m(parcel, header);
                    break;
                case 23: {
                    int size = SafeParcelReader.n(parcel, header);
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
                    cardBadge = SafeParcelReader.c(parcel, header);
                    break;
                case 25:
                    cardTitle = SafeParcelReader.c(parcel, header);
                    break;
                case 26:
                    cardColor = SafeParcelReader.c(parcel, header);
                    break;
                case 27:
                    cardVerification = SafeParcelReader.c(parcel, header);
                    break;
                case 28:
                    attachmentsEnabled = SafeParcelReader.g(parcel, header);
                    break;
                case 29:
                    snoozedUntil = SafeParcelReader.m(parcel, header);
                    break;
                case 30:
                    linkedAccountId = SafeParcelReader.l(parcel, header);
                    break;
                case 31:
                    protectedStatus = SafeParcelReader.c(parcel, header);
                    break;
                case ' ':
                    dismissGraceMs = SafeParcelReader.l(parcel, header);
                    break;
                case '\"':
                    archivedAt = SafeParcelReader.m(parcel, header);
                    break;
                case '#':
                    containerLabel = SafeParcelReader.c(parcel, header);
                    break;
                case '$':
                    theme = SafeParcelReader.c(parcel, header);
                    break;
                default:
                    SafeParcelReader.o(parcel, header);
                    break;
            }
        }
        SafeParcelReader.f(parcel, end);
        return new ParcelableCardRecord(accountId, ownerId, containerAccentColor, containerColor, highAccent, lowAccent, videoUrl, cardVariant, autoMarkRead, draftMaxLength, containerTitle, readTimestamp, expirationTimestamp, metadata, allowVideo, showCounter, containerNickname, requireAuth, activityTimestamp, labels, cardBadge, cardTitle, cardColor, cardVerification, attachmentsEnabled, snoozedUntil, linkedAccountId, protectedStatus, dismissGraceMs, archivedAt, containerLabel, theme);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableCardRecord[i];
    }
}
