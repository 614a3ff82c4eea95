/*
 * Rebuilds ViewPager.SavedState from a Parcel, passing the supplied class loader through to its
 * constructor, and makes correctly typed arrays of it.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.view.ViewPager;

/**
 * Parcel creator that rebuilds ViewPager.SavedState using the given class loader.
 */
public final class ViewPagerSavedStateCreator implements ParcelCreatorCallbacks
{
	@Override
	public final Object createFromParcel(Parcel in, ClassLoader loader)
	{
		return new ViewPager.SavedState(in, loader);
	}

	@Override
	public final Object[] newArray(int size)
	{
		// The array is a SavedState[] rather than an Object[], so a caller can cast the result to
		// the concrete array type.
		return new ViewPager.SavedState[size];
	}
}
