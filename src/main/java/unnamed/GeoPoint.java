/*
 * Holds an immutable latitude/longitude pair with a version number, and is written to a Parcel
 * through GeoPointCreator. The constructor normalizes its input: longitude is wrapped into [-180,
 * 180) and latitude is clamped to [-90, 90]. Equality and hashing compare the exact bit patterns
 * of both coordinates and ignore the version.
 */
package unnamed;

import android.os.Parcel;

public final class GeoPoint implements SafeParcelable {

	public GeoPoint(double lat, double lng) {
		this(1, lat, lng);
	}

	/**
	 * Wrap example: lng 190 gives ((10 % 360) + 360) % 360 - 180 = -170, and lng -190 gives 170.
	 */
	GeoPoint(int versionCode, double lat, double lng) {
		version = versionCode;
		// wrap the longitude into [-180, 180)
		if (-180D <= lng && lng < 180D)
			longitude = lng;
		else
			longitude = ((lng - 180D) % 360D + 360D) % 360D - 180D;
		// Latitude is clamped rather than wrapped, so 95 becomes 90 and -100 becomes -90.
		latitude = Math.max(-90D, Math.min(90D, lat));
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof GeoPoint))
			return false;
		GeoPoint geopoint = (GeoPoint) obj;
		if (Double.doubleToLongBits(latitude) != Double
				.doubleToLongBits(geopoint.latitude))
			return false;
		return Double.doubleToLongBits(longitude) == Double
				.doubleToLongBits(geopoint.longitude);
	}

	@Override
	public final int hashCode() {
		long latBits = Double.doubleToLongBits(latitude);
		// Each coordinate's 64 bits are folded by XOR of their high and low halves. Bit-equal
		// points therefore get equal hashes, which matches equals.
		int result = 31 * ((int) (latBits ^ latBits >>> 32) + 31);
		long lngBits = Double.doubleToLongBits(longitude);
		int lngHash = (int) (lngBits ^ lngBits >>> 32);
		return result + lngHash;
	}

	@Override
	public final String toString() {
		return (new StringBuilder())
				.append("lat/lng: (").append(latitude).append(",")
				.append(longitude).append(")").toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		GeoPointCreator.write(this, parcel);
	}

	public static final GeoPointCreator CREATOR = new GeoPointCreator();
	public final double latitude;
	public final double longitude;
	public final int version;


}
