/*
 * Parcelable creator for the line page indicator's saved state: createFromParcel rebuilds one
 * state from a parcel, and newArray gives an array typed as SavedState so Android can restore it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.LinePageIndicator;

/**
 * Rebuilds LinePageIndicator.SavedState from a parcel and makes typed arrays of it.
 */
public final class LinePageIndicatorSavedStateCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel in) {
		return new LinePageIndicator.SavedState(in);
	}

	@Override
	public Object[] newArray(int size) {
		return new LinePageIndicator.SavedState[size];
	}
	
}
