/*
 * Converts an ActivityRecognitionResult to and from a Parcel in a tagged layout, where each field
 * starts with an int header holding a field id in its low 16 bits and a size. writeResultToParcel
 * writes zero size placeholders and then the payload, and seeks back to patch each placeholder
 * with the real byte count. createFromParcel loops over headers until the body end and dispatches
 * on the id, so field order does not matter when reading and unknown ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityRecognitionResult;

import java.util.ArrayList;
import java.util.List;

public final class ActivityRecognitionResultCreator implements Parcelable.Creator {

  public static void writeResultToParcel(ActivityRecognitionResult result, Parcel parcel) {
    
    // Object header; the length placeholder is patched once all fields are written.
    parcel.writeInt(-45243);
    parcel.writeInt(0);
    // The body's size placeholder is the 4 bytes just before this position; e.g. bodyStart 8 and
    // bodyEnd 60 patch 52 into position 4.
    int bodyStart = parcel.dataPosition();
    
    List activities;
    // A null list writes no list field at all.
    if((activities = result.ˊ) != null) {
      
      parcel.writeInt(-65535);
      parcel.writeInt(0);
      int start = parcel.dataPosition();
      
      int count = activities.size();
      parcel.writeInt(count);
      
      for (int index = 0; index < count; index++) {
        
        Parcelable activity;
        if ((activity = (Parcelable) activities.get(index)) == null) {
          
          parcel.writeInt(0);
          
        } else {

          int savedPosition = parcel.dataPosition();          
          // Placeholder overwritten below with the element's byte count, so a null element reads 0
          // and one that writes 20 bytes reads 20.
          parcel.writeInt(1);
          
          int startData = parcel.dataPosition();
          activity.writeToParcel(parcel, 0);
          
          int finishData = parcel.dataPosition();
          parcel.setDataPosition(savedPosition);
          parcel.writeInt(finishData - startData);
          parcel.setDataPosition(finishData);
        }
      }

      int finish;
      int blocksize = ((finish = parcel.dataPosition()) - start);
      
      parcel.setDataPosition(start - 4);
      parcel.writeInt(blocksize);
      parcel.setDataPosition(finish);
    }

    // Field headers hold (payload size << 16) | field id.
    int mVersionCode = result.___3;
    parcel.writeInt(263144);
    parcel.writeInt(mVersionCode);
    
    long mTimeMillis = result.ˋ;
    parcel.writeInt(524290);
    parcel.writeLong(mTimeMillis);

    long mElapsedRealtimeMillis = result.ˎ;
    parcel.writeInt(0x80000 | 3);
    parcel.writeLong(mElapsedRealtimeMillis);

    int bodyEnd;
    int bodySize = ((bodyEnd = parcel.dataPosition()) - bodyStart);
    
    parcel.setDataPosition(bodyStart - 4);
    parcel.writeInt(bodySize);
    parcel.setDataPosition(bodyEnd);
  }

  
  @Override
  public final Object createFromParcel(final Parcel parcelable) {
    
    ArrayList activities = null;
    ActivityRecognitionResult arr = new ActivityRecognitionResult();
    
    int end = SafeParcelUtils.ToStringHelper.readHeaderEnd(parcelable);
    
    while (parcelable.dataPosition() < end) {
      
      int internalCode = parcelable.readInt();
      
      switch (0xFFFF & internalCode) {

      case 1:
        
        DetectedActivityCreator creator = DetectedActivity.CREATOR;
        int finish;
        
        // If the header's upper 16 bits are all ones, the size follows as its own int; otherwise
        // those bits are the size, e.g. 0x000C0001 gives 12.
        if (((~0xFFFF) & internalCode) != 0xFFFF0000) {
          finish = ((internalCode >> 16) & 0xFFFF);
        } else {
          finish = parcelable.readInt();
        }
        
        int position = parcelable.dataPosition();
        if (finish == 0) {
          activities = null;
        } else {
          activities = parcelable.createTypedArrayList(creator);
          // Jumps to the exact end of the declared block, however much the creator consumed.
          parcelable.setDataPosition(position + finish);
        }
        
        arr.ˊ = activities;
        
        break;
        
      case 2:
        
        SafeParcelUtils.ToStringHelper.ensureFieldSize(parcelable, internalCode, 8);
        arr.ˋ = parcelable.readLong();
        break;
        
      case 3:
        SafeParcelUtils.ToStringHelper.ensureFieldSize(parcelable, internalCode, 8);
        arr.ˎ = parcelable.readLong();
        break;
        
      case 1000:
        SafeParcelUtils.ToStringHelper.ensureFieldSize(parcelable, internalCode, 4);
        arr.___3 = parcelable.readInt();
        break;
        
      default:
        SafeParcelUtils.ToStringHelper.skipField(parcelable, internalCode);
      }
    }
    
    // The loop ends once the position reaches end; landing past it means a field's size ran over
    // the body.
    if(parcelable.dataPosition() != end) {
      throw new ParcelReader.ParcelReadException("Overread allowed size end=".concat(String.valueOf(end)), parcelable);
    }
    
    return arr;
  }

  
  @Override
  public final Object[] newArray(final int size) {
    return new ActivityRecognitionResult[size];
  }
}
