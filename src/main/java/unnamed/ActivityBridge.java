/*
 * Shares an activity, presenter and login callbacks, and rebuilds text from a delta-coded byte
 * table.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class ActivityBridge {

	public static interface SubmitListener
		extends ApiModels.ApiResult {

		void onComplete(boolean complete,
					ResultCode resultCode);

		void onSuccess();
	}

	/**
	 * Decodes an obfuscated string stored in {@link #encodedBytes}.
	 */
	public static String decodeString(int key, int off44, int off68) {
		// Output holds 44 - off44*4 bytes, starting at 104 - key*4; each later byte adds the next
		// table entry from index off68+5, so off44 must be at most 10 and off68+length+3 at most
		// 46.
		int offset = off68 + 4;
		byte[] output = new byte[44 - off44 * 4];
		int next = 104 - key * 4;

		int i = 0;

		while (true) {
			output[i] = (byte) next;
			offset++;
			if (i == output.length - 1) break;
			next = next + encodedBytes[offset];
			i++;
		}

		return new String(output, 0);
	}

	public final static byte[] encodedBytes = {
		76, 65, 57, -35, 12, 0, -4, -54, -11, 0, 63, 1, 5, -11,
		-3, 3, -6, -2, 19, -11, 6, -1, 5, -69, 59, 10, -11,
		1, -8, -51, 65, 3, -11, -56, 68, -14, 13, 4,
		-13, -6, 2, 14, -69, 51, 18, -11, 16
	};

	Handler handler = new Handler();
	public Activity activity = null;
	public LoginResultCallback presenter = null;
	public PostingLoginCallback uiHandler = new PostingLoginCallback(this);

}
