/*
 * Holds a detected activity's type and confidence and writes itself to a Parcel through
 * DetectedActivityCreator.writeActivityToParcel.
 */
package unnamed;

import android.os.Parcel;

public final class DetectedActivity implements ParcelableItem {

  public static final DetectedActivityCreator CREATOR = new DetectedActivityCreator();
  int type;
  int confidence;
  int version = 1;

  @Override
  public final String toString() {
    
    // Types above 5 print as 4, e.g. type 7 shows type=4; the field itself is unchanged.
    int i = this.type <= 5 ? this.type : 4;
    return "DetectedActivity [type=" + i + ", confidence=" + this.confidence + "]";
  }

  @Override
  public final void writeToParcel(final Parcel parcel, final int i) {
    
    DetectedActivityCreator.writeActivityToParcel(this, parcel);
  }

  @Override
  public final int describeContents() { return 0; }
}
