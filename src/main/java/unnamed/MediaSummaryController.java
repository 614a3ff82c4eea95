package unnamed;

import android.content.Context;
import android.os.Handler;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

public final class MediaSummaryController {
	/**
	 * A no-argument Handler binds to the Looper of the thread that builds the controller. Building
	 * it on a thread without a Looper throws.
	 */
	Handler handler = new Handler();
	private Context context = null;
	public MediaSummaryTask pendingTask = null;
	public DownloadListener resultCallback = new DownloadListener(this);
	public static final byte[] scrambledBytes = new byte[]{
			(byte) 61, (byte) 12, (byte) 79, (byte) 173, (byte) 244, (byte) 0, (byte) 4, (byte) 54,
		(byte) 11, (byte) 0, (byte) 206, (byte) 249, (byte) 253, (byte) 10, (byte) 244, (byte) 63,
		(byte) 197, (byte) 246, (byte) 11, (byte) 255, (byte) 8, (byte) 51, (byte) 191, (byte) 253,
		(byte) 11, (byte) 56, (byte) 188, (byte) 14, (byte) 243, (byte) 252, (byte) 13, (byte) 6,
		(byte) 254, (byte) 242, (byte) 69, (byte) 205, (byte) 238, (byte) 11, (byte) 240};

	// Hands the result over to the UI thread
	static void postResult(MediaSummaryController controller, boolean success, ApiClient.ApiResult.Status status,
			String message) {
		controller.handler.post(new ResultRunnable(controller, success, status, message));
	}

	public static final class MediaSummaryTask implements ApiClient.ApiResult {
		private static int[] statusSwitchTable;
		public ActivityMediaSummary summary;
		public ActivityMediaSummary secondSummary;
		public MediaSummaryOptions.Priority kind;
		public MediaSummaryOptions.MediaType source;

		public MediaSummaryTask(ActivityMediaSummary summary, ActivityMediaSummary secondSummary,
				MediaSummaryOptions.Priority kind, MediaSummaryOptions.MediaType source) {
			this.summary = summary;
			this.secondSummary = secondSummary;
			this.kind = kind;
			this.source = source;
		}

		public MediaSummaryTask() {
		}

		// Lazily builds the lookup table that maps Status ordinals to switch cases
		public static int[] getStatusSwitchTable() {
			int[] table = statusSwitchTable;
			// There is no locking here. Concurrent first calls may each build an identical table,
			// and the last write wins.
			if (table != null) {
				return table;
			}
			int[] newTable = new int[ApiClient.ApiResult.Status.values().length];
			// Each entry has its own try, so a constant missing at run time leaves that slot 0
			// instead of aborting the table.
			try {
				newTable[ApiClient.ApiResult.Status.NOT_EXIST.ordinal()] = 6;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiClient.ApiResult.Status.authentication_error.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiClient.ApiResult.Status.duplication.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiClient.ApiResult.Status.internet_error.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiClient.ApiResult.Status.success.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiClient.ApiResult.Status.unSuccess.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			statusSwitchTable = newTable;
			return newTable;
		}
	}

	/**
	 * The output has 36 - 2*length bytes, so length 5 gives 26. length must stay at or below 17.
	 * The first byte is 104 + 3*position, cut to a byte. Each later byte subtracts the next table
	 * entry, starting at index 2*i + 4. i and length must keep those reads inside the 39-byte
	 * table.
	 */
	public static String decodeString(int i, int length, int position) {
		byte[] decoded = new byte[(36 - (length << 1))];
		byte[] bytes = scrambledBytes;
		int pos = 0;
		byte current = (byte) ((position * 3) + 104);
		int current_index = (i << 1) + 4;
		while (true) {
			decoded[pos] = current;
			pos++;
			if (pos == decoded.length) {
				// This String constructor gives each char its byte value as 0 to 255.
				return new String(decoded, 0);
			}
			current = (byte) (current + (-bytes[current_index]));
			current_index++;
		}
	}
}
