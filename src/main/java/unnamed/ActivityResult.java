/*
 * Holds an activity result code and an optional Intent, and lets the pair travel in a Parcel.
 * writeToParcel writes the code, a 0/1 presence flag and then the intent, and the Parcel
 * constructor reads them in the same order. CREATOR rebuilds instances through that constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable{

	public final int resultCode;

	public final Intent data;

	public ActivityResult(Intent data, int resultCode) {
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("ActivityResult{resultCode=");
		// Known codes print by name, e.g. ActivityResult{resultCode=RESULT_OK, data=null}. Any
		// other code, such as 5, prints as its number.
		switch (resultCode) {
			case Activity.RESULT_OK:
				builder.append("RESULT_OK");
				break;
			case Activity.RESULT_CANCELED:
				builder.append("RESULT_CANCELED");
				break;
			default:
				builder.append(resultCode);
				break;
		}
		builder.append(", data=").append(data);
		builder.append('}');
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resultCode);
		// The flag marks a null intent so the reader knows whether intent bytes follow.
		int notNull = data == null ? 0 : 1;
		dest.writeInt(notNull);
		if (data != null) {
			data.writeToParcel(dest, flags);
		}
	}

	public static final Parcelable.Creator<ActivityResult> CREATOR = new Parcelable.Creator<ActivityResult>() {
		public ActivityResult createFromParcel(Parcel source) {
			return new ActivityResult(source);
		}

		public ActivityResult[] newArray(int size) {
			return new ActivityResult[size];
		}
	};

	public ActivityResult(Parcel in) {
		resultCode = in.readInt();
		int isNotNull = in.readInt();
		// A flag of 0 means no intent bytes follow, so data comes back null.
		data = isNotNull == 0 ? null : Intent.CREATOR.createFromParcel(in);
	}
}
