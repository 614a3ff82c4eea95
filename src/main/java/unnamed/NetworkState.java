package unnamed;

import android.net.NetworkInfo;

/**
 * نمایش وضعیت سامانه اینترنت
 *
 */
public final class NetworkState {
	/** وضعیت اتصال */
	public boolean connected = false;
	/** نوع سامانه اینترنت */
	public int type = 0;
	/** وضعیت دقیق سامانه */
	public NetworkInfo.DetailedState detailedState = NetworkInfo.DetailedState.IDLE;
}
