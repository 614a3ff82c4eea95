/*
 * Reads and writes ParcelableExtra in the same tagged-field layout GeoPointCreator uses. Field 1
 * is the version, field 2 a nested GeoPoint position, and fields 3 to 5 the width, height and
 * depth floats. Reading loops up to the end taken from the header, skips unknown ids and throws
 * unless it stops exactly on that end. Writing patches the body length in after all fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class OverlayOptionsCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = ParcelUtils.helper.readHeader(parcel);
		int version = 0;
		// Absent fields keep these defaults, so a parcel without field 2 yields a null position.
		GeoPoint geopoint = null;
		float width = 0.0F;
		float height = 0.0F;
		float depth = 0.0F;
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
				// The nested point is read through ParcelUtils with GeoPoint.CREATOR, so it uses
				// the same layout as a standalone GeoPoint.
				geopoint = (GeoPoint) ParcelUtils.helper.readParcelable(parcel,
						header, GeoPoint.CREATOR);
				break;

			case 3:
				ParcelUtils.helper.checkSize(parcel, header, 4);
				width = parcel.readFloat();
				break;

			case 4:
				ParcelUtils.helper.checkSize(parcel, header, 4);
				height = parcel.readFloat();
				break;

			case 5:
				ParcelUtils.helper.checkSize(parcel, header, 4);
				depth = parcel.readFloat();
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
			return new ParcelableExtra(version, geopoint, width, height, depth);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ParcelableExtra[size];
	}

	static void write(ParcelableExtra extra, Parcel parcel, int flags) {
		// header marker and a length placeholder, patched once all fields are written
		parcel.writeInt(-45243);
		parcel.writeInt(0);
		int start = parcel.dataPosition();
		int version = extra.version;
		parcel.writeInt(0x40001);
		parcel.writeInt(version);
		// The position goes through the helper under field id 2, matching case 2 in
		// createFromParcel. The other fields use inline tags.
		ParcelUtils.helper.writeParcelable(parcel, 2, extra.position, flags);
		float width = extra.width;
		parcel.writeInt(0x40003);
		parcel.writeFloat(width);
		float height = extra.height;
		parcel.writeInt(0x40004);
		parcel.writeFloat(height);
		float depth = extra.depth;
		parcel.writeInt(0x40005);
		parcel.writeFloat(depth);
		int end = parcel.dataPosition();
		int length = end - start;
		// Steps back over the placeholder to store the body length, then returns to the end.
		// Example: the four int/float fields add 4 × 8 = 32 bytes, plus whatever the position
		// took.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(length);
		parcel.setDataPosition(end);
	}
}
