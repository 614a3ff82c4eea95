/*
 * Reads and writes GeoPoint in a tagged-field layout. After a header and a length come fields,
 * each preceded by an int whose low 16 bits hold the field id: 1 is the version, 2 the latitude, 3
 * the longitude. Reading loops up to the end taken from the header, skips ids it does not know,
 * and throws if it lands anywhere but exactly on that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPointCreator
	implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelUtils.helper.readHeader(parcel);
		// Any field absent from the parcel keeps these defaults, and the GeoPoint constructor
		// still normalizes them.
		int version = 0;
		double latitude = 0.0D;
		double longitude = 0.0D;
		do {
			if (parcel.dataPosition() >= end)
				break;
			int header = parcel.readInt();
			// the field id sits in the low 16 bits of the header
			switch (header & 0xffff) {
			case 1:
				ParcelUtils.helper.checkSize(parcel, header, 4);
				version = parcel.readInt();
				break;

			case 2:
				ParcelUtils.helper.checkSize(parcel, header, 8);
				latitude = parcel.readDouble();
				break;

			case 3:
				ParcelUtils.helper.checkSize(parcel, header, 8);
				longitude = parcel.readDouble();
				break;

			default:
				ParcelUtils.helper.skipUnknownField(parcel, header);
				break;
			}
		} while (true);
		if (parcel.dataPosition() != end)
			throw new SafeParcel.ParcelReadException("Overread allowed size end="
					+ end, parcel);
		else
			return new GeoPoint(version, latitude, longitude);
	}

	@Override
	public final Object[] newArray(int size) {
		return new GeoPoint[size];
	}

	static void write(GeoPoint geopoint, Parcel parcel) {
		// header marker and a length placeholder, patched once all fields are written
		parcel.writeInt(-45243);
		parcel.writeInt(0);
		int start = parcel.dataPosition();
		int version = geopoint.version;
		// The low half of each tag is the field id that createFromParcel switches on. The upper
		// half is 4 or 8, matching the int or double written after it.
		parcel.writeInt(0x40001);
		parcel.writeInt(version);
		double latitude = geopoint.latitude;
		parcel.writeInt(0x80002);
		parcel.writeDouble(latitude);
		double longitude = geopoint.longitude;
		parcel.writeInt(0x80003);
		parcel.writeDouble(longitude);
		int end = parcel.dataPosition();
		int length = end - start;
		// Steps back over the placeholder to store the body length, then returns to the end so
		// later writes follow this object. Example: 4+4 + 4+8 + 4+8 = 32 bytes, so 32 is stored.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(length);
		parcel.setDataPosition(end);
	}
}
