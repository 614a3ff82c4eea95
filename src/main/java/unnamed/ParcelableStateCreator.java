/*
 * Converts ManasekState to and from a Parcel as tagged fields wrapped in a length-prefixed object
 * header. writeState writes eleven fields with ids 1 to 11. createFromParcel reads them back by id
 * in any order, keeping zero defaults for absent ids and handing unknown ids to
 * ParcelUtils.helper. Boolean fields travel as the ints 1, 0 or -1 and come back as bytes, so a
 * null Boolean stays distinct from false. A new field needs a matching id on both sides.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStateCreator
  implements Parcelable.Creator
{
  // Writes an object header whose length is patched in at the end; each field is
  // written as (4 << 16 | fieldId) followed by its value, a null Boolean as -1.
  static void writeState(ManasekState paramManasekState, Parcel paramParcel, int paramInt)
  {
    // A marker word, then a length placeholder that is filled in once all fields are written.
    paramParcel.writeInt(-45243);
    paramParcel.writeInt(0);
    // i is the position just after the placeholder, where the counted body starts.
    int i = paramParcel.dataPosition();
    int j = paramManasekState.number;
    // 262145 is 0x40001: size 4 in the high half and field id 1 in the low half; the later tags
    // step the id up to 11 (262155).
    paramParcel.writeInt(262145);
    paramParcel.writeInt(j);
    Boolean localBoolean = paramManasekState.enabled;
    // Example: a null enabled writes -1, Boolean.TRUE writes 1 and Boolean.FALSE writes 0.
    int k = localBoolean != null ? (localBoolean.booleanValue() ? 1 : 0) : -1;
    paramParcel.writeInt(262146);
    paramParcel.writeInt(k);
    localBoolean = paramManasekState.visible;
    k = localBoolean != null ? (localBoolean.booleanValue() ? 1 : 0) : -1;
    paramParcel.writeInt(262147);
    paramParcel.writeInt(k);
    int m = paramManasekState.index;
    paramParcel.writeInt(262148);
    paramParcel.writeInt(m);
    // Field 5 is the only one not written inline; the helper writes the nested parcelable with id
    // 5.
    ParcelUtils.helper.writeParcelable(paramParcel, 5, paramManasekState.extra, paramInt);
    localBoolean = paramManasekState.pinned;
    k = localBoolean != null ? (localBoolean.booleanValue() ? 1 : 0) : -1;
    paramParcel.writeInt(262150);
    paramParcel.writeInt(k);
    localBoolean = paramManasekState.starred;
    k = localBoolean != null ? (localBoolean.booleanValue() ? 1 : 0) : -1;
    paramParcel.writeInt(262151);
    paramParcel.writeInt(k);
    localBoolean = paramManasekState.expanded;
    k = localBoolean != null ? (localBoolean.booleanValue() ? 1 : 0) : -1;
    paramParcel.writeInt(262152);
    paramParcel.writeInt(k);
    localBoolean = paramManasekState.hidden;
    k = localBoolean != null ? (localBoolean.booleanValue() ? 1 : 0) : -1;
    paramParcel.writeInt(262153);
    paramParcel.writeInt(k);
    localBoolean = paramManasekState.marked;
    k = localBoolean != null ? (localBoolean.booleanValue() ? 1 : 0) : -1;
    paramParcel.writeInt(262154);
    paramParcel.writeInt(k);
    localBoolean = paramManasekState.collapsed;
    int n = localBoolean != null ? (localBoolean.booleanValue() ? 1 : 0) : -1;
    paramParcel.writeInt(262155);
    paramParcel.writeInt(n);
    // The body length i2 is written over the placeholder at i - 4, and the position is restored to
    // the end so later writes follow this object. Example: a body from 100 to 200 stores 100 at
    // position 96.
    int i1 = paramParcel.dataPosition();
    int i2 = i1 - i;
    paramParcel.setDataPosition(i - 4);
    paramParcel.writeInt(i2);
    paramParcel.setDataPosition(i1);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    // Lets the platform build typed ManasekState arrays when it unparcels arrays of them.
    return new ManasekState[paramInt];
  }

  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    // Every field starts at zero or null, so an id the writer left out reads as 0 rather than
    // stopping the read.
    int n = 0;
    byte i1 = 0;
    byte i2 = 0;
    int i3 = 0;
    ListenerTag localListenerTag = null;
    byte i4 = 0;
    byte i5 = 0;
    byte i6 = 0;
    byte i7 = 0;
    byte i8 = 0;
    byte i9 = 0;
    // The helper's return value is used as the end position of this object, and the loop reads
    // until it.
    int i11 = ParcelUtils.helper.readHeader(paramParcel);
    while (paramParcel.dataPosition() < i11)
    {
      int i12 = paramParcel.readInt();
      // The low 16 bits of the tag pick the field, and each int field's tag is checked by
      // validateHeaderSize against 4.
      switch (i12 & 0xFFFF)
      {
      case 1:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        n = paramParcel.readInt();
        break;
      case 2:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        // The cast to byte keeps -1, 0 and 1 intact, so null Booleans stay distinguishable after
        // reading.
        i1 = (byte)paramParcel.readInt();
        break;
      case 3:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        i2 = (byte)paramParcel.readInt();
        break;
      case 4:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        i3 = paramParcel.readInt();
        break;
      case 5:
        localListenerTag = ParcelUtils.helper.readParcelable(paramParcel, i12, ListenerTag.CREATOR);
        break;
      case 6:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        i4 = (byte)paramParcel.readInt();
        break;
      case 7:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        i5 = (byte)paramParcel.readInt();
        break;
      case 8:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        i6 = (byte)paramParcel.readInt();
        break;
      case 9:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        i7 = (byte)paramParcel.readInt();
        break;
      case 10:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        i8 = (byte)paramParcel.readInt();
        break;
      case 11:
        ParcelUtils.helper.validateHeaderSize(paramParcel, i12, 4);
        i9 = (byte)paramParcel.readInt();
        break;
      default:
        // Unknown ids go to the helper with their tag rather than ending the loop, so writers with
        // extra fields can still be read.
        ParcelUtils.helper.skipUnknownField(paramParcel, i12);
      }
    }
    // If a field ran past i11, the position ends beyond it and a ParcelReadException is thrown
    // instead of a state built from misaligned data.
    if (paramParcel.dataPosition() != i11)
      throw new ParcelErrors.ParcelReadException("Overread allowed size end=" + i11, paramParcel);
    // Argument order follows field ids 1 to 11.
    return new ManasekState(n, i1, i2, i3, localListenerTag, i4, i5, i6, i7, i8, i9);
  }
}
