/*
 * STAND-IN. This is not Google Play services: it stands in for their availability check
 * (isGooglePlayServicesAvailable / isUserRecoverableError), which can't be had in this build.
 * It always answers "available" (0).
 */
package unnamed;

import android.app.Activity;

public final class PlayServices {

	/** The services are there and up to date. */
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
	public static final int SERVICE_DISABLED = 3;

	private PlayServices() {
	}

	public static int getStatus(Activity activity) {
		// Always SUCCESS, unlike Google's check, which reports missing, outdated or disabled
		// services.
		return SUCCESS;
	}

	/** True for the states the user can fix by installing, updating or enabling the services. */
	public static boolean isRecoverable(int status) {
		return status == SERVICE_MISSING || status == SERVICE_VERSION_UPDATE_REQUIRED
				|| status == SERVICE_DISABLED;
	}
}
