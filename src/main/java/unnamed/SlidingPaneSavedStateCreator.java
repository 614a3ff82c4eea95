/*
 * Parcelable creator for SlidingPaneLayout's saved state. createFromParcel calls the two-argument
 * constructor with a null class loader, and newArray gives an array typed as SavedState.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SlidingPaneLayout;

/**
 * Recreates SlidingPaneLayout.SavedState from a parcel and allocates typed arrays of it.
 */
public final class SlidingPaneSavedStateCreator implements Parcelable.Creator
{

    @Override
    public final Object createFromParcel(Parcel source)
    {
        return new SlidingPaneLayout.SavedState(source, null);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SlidingPaneLayout.SavedState[size];
    }
}
