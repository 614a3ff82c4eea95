/*
 * Answers whether the device has a connected network. The private helper copies the active
 * network's connected flag, type and detailed state from ConnectivityManager into a NetworkState,
 * and the public method returns only the connected flag.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check, looked up by the name "\ufef4".
 */
public final class ufef4 {

	private ufef4() {
	}

	/** The state of the device's active network, as ConnectivityManager reports it. */
	private static NetworkState getNetworkState(Context context) {
		// With no ConnectivityManager or no active network, the fields stay as the new
		// NetworkState left them.
		NetworkState state = new NetworkState();
		ConnectivityManager manager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which is why info is
		// checked before it is read.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info != null) {
			state.connected = info.isConnected();
			state.type = info.getType();
			state.detailedState = info.getDetailedState();
		}
		return state;
	}

	/** Whether the device is connected to a network. */
	public static Boolean \u02ca(Context context) {
		return getNetworkState(context).connected;
	}
}
