/*
 * STAND-IN. This is not the Google Cloud Messaging client: it stands in for it (the code also
 * names it GcmClientProvider), since push can't be had in this build. It contacts no one:
 * register makes up a registration id for this device, from the app's package and a random id
 * kept in the default preferences, the same on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.UUID;

public final class GcmClient {

	private static final String DEVICE_ID = "GCM_STANDIN_DEVICE_ID";

	private final Context context;

	private GcmClient(Context context) {
		this.context = context;
	}

	public static GcmClient getClient(Context context) {
		return new GcmClient(context);
	}

	/** Returns this device's registration id; the sender id is not checked. */
	public String register(String senderId) throws IOException {
		// This stub never throws IOException, unlike the Google Cloud Messaging register, which
		// throws when registration fails.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String deviceId = prefs.getString(DEVICE_ID, null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			prefs.edit().putString(DEVICE_ID, deviceId).commit();
		}
		return context.getPackageName() + ":" + deviceId;
	}
}
