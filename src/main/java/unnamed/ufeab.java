/*
 * Exposes the push registration id that AppSettings stores through one static method; the private
 * constructor prevents instances.
 */
package unnamed;

import android.content.Context;

/**
 * The device's token, looked up by the name "\ufeab".
 */
public final class ufeab {

	private ufeab() {
	}

	/** The device's push registration id; "" before the device has registered. */
	public static String uff65(Context context) {
		return AppSettings.getRegistrationId(context);
	}
}
