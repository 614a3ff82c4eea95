/*
 * Carries a media-link request from its server reply through to the download. DownloadListener
 * maps the reply to a ResultCode, and postResult posts a ResultRunnable on the controller's
 * Handler. The runnable either shows a toast or queues the file with the system download manager.
 * Both the listener and the runnable read pendingTask, so it must be set before the reply arrives.
 * decodeString rebuilds strings from scrambledBytes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class MediaSummaryController {
	/**
	 * Created without an explicit Looper, so it is bound to the looper of the thread that
	 * constructs the controller, and ResultRunnable runs on that thread.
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
	static void postResult(MediaSummaryController controller, boolean success, ApiModels.ApiResult.ResultCode status,
			String message) {
		controller.handler.post(new ResultRunnable(controller, success, status, message));
	}

	public static final class MediaSummaryTask implements ApiModels.ApiResult {
		/**
		 * Built on first use and then kept; ordinals without an entry stay 0.
		 */
		private static int[] statusSwitchTable;
		public ActivityMediaSummary summary;
		public ActivityMediaSummary secondSummary;
		public Article.Priority priority;
		public Article.MediaType mediaType;

		public MediaSummaryTask(ActivityMediaSummary summary, ActivityMediaSummary secondSummary,
				Article.Priority priority, Article.MediaType mediaType) {
			this.summary = summary;
			this.secondSummary = secondSummary;
			this.priority = priority;
			this.mediaType = mediaType;
		}

		public MediaSummaryTask() {
		}

		// Lazily builds the lookup table that maps Status ordinals to switch cases
		public static int[] getStatusSwitchTable() {
			int[] table = statusSwitchTable;
			if (table != null) {
				return table;
			}
			// Each code gets its own case number, but the result display only singles out
			// internet_error (case 1); every other code falls through to the generic message.
			int[] newTable = new int[ApiModels.ApiResult.ResultCode.values().length];
			try {
				newTable[ApiModels.ApiResult.ResultCode.NOT_EXIST.ordinal()] = 6;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiModels.ApiResult.ResultCode.authentication_error.ordinal()] = 2;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiModels.ApiResult.ResultCode.duplication.ordinal()] = 5;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiModels.ApiResult.ResultCode.internet_error.ordinal()] = 1;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiModels.ApiResult.ResultCode.success.ordinal()] = 3;
			} catch (NoSuchFieldError e) {
			}
			try {
				newTable[ApiModels.ApiResult.ResultCode.unSuccess.ordinal()] = 4;
			} catch (NoSuchFieldError e) {
			}
			statusSwitchTable = newTable;
			return newTable;
		}
	}

	/**
	 * Takes the reply to the media-link request (type 12), the envelope
	 * {"status":1,"data":{"url":"<address of the media file>"}}, and hands its outcome to
	 * postResult: the address when it succeeded.
	 */
	public static final class DownloadListener implements ufb5c.AuthCallback {
		private MediaSummaryController controller;

		public DownloadListener(MediaSummaryController controller) {
			this.controller = controller;
		}

		@Override
		public final void onStart() {
		}

		@Override
		public final void onResult(String response, boolean ok, ApiRequest.RequestError error) {
			// A transport failure becomes internet_error, which the user sees as a server
			// connection error.
			if (!ok) {
				postResult(controller, false, ApiModels.ApiResult.ResultCode.internet_error, null);
				return;
			}
			// pendingTask.summary serves as the context for parsing; a reply that cannot be parsed
			// counts as unSuccess.
			ApiModels.LoginResponse reply = ApiModels.parseResponse(controller.pendingTask.summary, response);
			if (reply == null) {
				postResult(controller, false, ApiModels.ApiResult.ResultCode.unSuccess, null);
				return;
			}
			switch (reply.loginStatus) {
				case STATUS_SUCCESS:
					// Missing data or an empty url counts as failure, so a success always carries
					// a non-empty address.
					String url = reply.data == null ? "" : reply.data.optString("url");
					if (url.length() > 0) {
						postResult(controller, true, ApiModels.ApiResult.ResultCode.success, url);
					} else {
						postResult(controller, false, ApiModels.ApiResult.ResultCode.unSuccess, null);
					}
					break;
				case NOT_EXIST:
					postResult(controller, false, ApiModels.ApiResult.ResultCode.NOT_EXIST, null);
					break;
				case DUPLICATION:
					postResult(controller, false, ApiModels.ApiResult.ResultCode.duplication, null);
					break;
				case STATUS_NEED_LOGIN:
					postResult(controller, false, ApiModels.ApiResult.ResultCode.authentication_error, null);
					break;
				default:
					postResult(controller, false, ApiModels.ApiResult.ResultCode.unSuccess, null);
					break;
			}
		}
	}

	/**
	 * Runs on the summary screen's thread. On success it has the system download manager fetch
	 * the media file into "Media/<outputFileName>.download", records the download for the
	 * download-complete receiver and the poller, and opens the progress dialog; otherwise it tells
	 * the user why nothing is downloaded.
	 */
	static final class ResultRunnable implements Runnable {
		private MediaSummaryController controller;
		private final boolean success;
		private final ApiModels.ApiResult.ResultCode status;
		private final String message;

		ResultRunnable(MediaSummaryController controller, boolean success, ApiModels.ApiResult.ResultCode status,
				String message) {
			this.controller = controller;
			this.success = success;
			this.status = status;
			this.message = message;
		}

		@Override
		public final void run() {
			// pendingTask is read when the runnable runs, so replacing it between post and run
			// changes which screen gets the result.
			MediaSummaryTask task = controller.pendingTask;
			ActivityMediaSummary summary = task.summary;
			ActivityMediaSummary activity = ActivityMediaSummary.getActivity(summary);
			if (!success) {
				switch (MediaSummaryTask.getStatusSwitchTable()[status.ordinal()]) {
					case 1:
						Toast.makeText(activity, R.string.Serverconnectionerror, Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
						break;
				}
				return;
			}
			// "<newsId>-<PRIORITY>", the name of the media file without its extension.
			String fileKey = ActivityMediaSummary.getNewsId(summary) + "-" + task.priority.toString();
			String outputFileName = ActivityMediaSummary.getOutputFileName(summary);
			// Creates Media/ under the app data path when it is not yet a directory.
			File mediaDir = new File(TicketStorage.getAppDataPath(activity) + "Media/");
			if (!mediaDir.isDirectory()) {
				mediaDir.mkdirs();
			}
			String title = ActivityMediaSummary.getTitleText(summary).getText().toString();
			// On success, message holds the url that DownloadListener passed on.
			android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(message));
			request.setTitle(title);
			request.setDestinationUri(Uri.fromFile(new File(mediaDir, outputFileName + ".download")));
			android.app.DownloadManager manager =
					(android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
			long downloadId = manager.enqueue(request);

			// The download id is saved under fileKey, and the status flags are reset to in
			// progress, not completed and not cancelled, before the dialog opens.
			AppSettings.setDownloadId(activity, fileKey, downloadId);
			AppSettings.setDownloadInfo(activity, fileKey);
			AppSettings.setMediaType(activity, task.mediaType.ordinal());
			DownloadStatus.inProgress = true;
			DownloadStatus.completed = false;
			DownloadStatus.cancelled = false;

			ActivityMediaSummary.createDownloadDialog(summary, title).show();
			// The dialog is shown first; then postDownloadResult hands outputFileName and
			// mediaType to the summary screen.
			ActivityMediaSummary.postDownloadResult(summary, outputFileName, task.mediaType);
		}
	}

	/**
	 * The output has 36 - 2*length bytes, so length must stay under 18, e.g. length 5 gives 26.
	 * The first byte is position*3+104 wrapped to a byte, and each later byte is the previous one
	 * minus scrambledBytes[k], with k starting at 2*i+4 and rising by one. new String(bytes, 0)
	 * turns each byte into a char with a zero high byte.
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
				return new String(decoded, 0);
			}
			current = (byte) (current + (-bytes[current_index]));
			current_index++;
		}
	}
}
