/*
 * Parcelable creator that rebuilds DrawerLayout.SavedState from a Parcel when saved view state is
 * restored; it is untyped, so results come back as Object and callers must cast them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;

/**
 * DrawerLayout.SavedStateを生成するCreatorです。
 */ 
public final class DrawerSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new DrawerLayout.SavedState(source);
    }
    
    @Override
    public final Object[] newArray(int size) {
        // Arrays must have the concrete SavedState element type for Parcel array reads.
        return new DrawerLayout.SavedState[size];
    }
}
