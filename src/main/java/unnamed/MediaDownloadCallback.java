/*
 * Handles the request for a media download. onStart posts a start notice. onResult checks a
 * successful response through a method loaded by reflection, saves and extracts zip content, and
 * posts the outcome as a ResultNotifyRunnable on the downloader's handler. Progress and finish
 * events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;

final class MediaDownloadCallback implements ApiRequest {
	private ContentDownloader activityHolder;
	private final ContentDownloader.DownloadCallback onDownloaded;
	private final int callbackId;
	private final Language language;
	MediaDownloadCallback(ContentDownloader activityHolder,
			ContentDownloader.DownloadCallback callback, int callbackId, Language language) {
		this.activityHolder = activityHolder;
		this.onDownloaded = callback;
		this.callbackId = callbackId;
		this.language = language;
	}
	@Override
	public final void onStart() {
		// With no callback, no start notice is posted at all.
		if (onDownloaded != null) {
			activityHolder.handler.post(new DownloadCallbackStartRunnable(this,
					onDownloaded));
		}
	}

	@Override
	public final void onProgress(int total, int sent) {
	}

	@Override
	public final void onFinish(RequestError error) {
	}

	@Override
	public final void onResult(final RequestError error, int size,
			InputStream responseStream, HttpURLConnection con,
			ResponseInfo info) throws Throwable {
		if (error == RequestError.SUCCESSFUL) {
			Activity activity = activityHolder.activity;
			boolean verified;
			try {
				verified = (Boolean) ClassLoaderHelper
						.loadClass("\ufb5c")
						.getMethod("uff65", Context.class,
								HttpURLConnection.class, ResponseInfo.class)
						.invoke(null, activity, con, info);
			} catch (Throwable e) {
				// Reflective invoke wraps an exception thrown inside the check, so its cause is
				// rethrown to the caller of onResult.
				throw e.getCause();
			}
			if (verified) {
				try {
					boolean extracted = false;
					String contentType = con.getContentType();
					// Only the two zip content types are saved and extracted; any other type still
					// reports success with extracted false. A missing content type makes equals
					// throw, and the catch below reports that as unSuccess.
					if (contentType.equals("application/x-zip-compressed") || contentType.equals("application/zip")) {
						 // Passes callbackId as the item number and 5 as the last argument, where
						 // the page download passes 4.
						 extracted = ContentDownloader.saveAndExtract(
								activityHolder.activity, callbackId,
								responseStream, language, 5);
					}
					// The true flag means the request itself succeeded; the result code tells
					// whether handling the content went well.
					activityHolder.handler.post(new ResultNotifyRunnable(
							activityHolder, true, ApiModels.ApiResult.ResultCode.success, extracted));
				} catch (Exception ex) {
					// Any exception from saving or extracting is logged and reported as true with
					// unSuccess.
					ex.printStackTrace();
					activityHolder.handler.post(new ResultNotifyRunnable(
							activityHolder, true, ApiModels.ApiResult.ResultCode.unSuccess, false));
				}
			}

		} else
			activityHolder.handler.post(new ResultNotifyRunnable(
					activityHolder, false, ApiModels.ApiResult.ResultCode.unSuccess, false));

	}
}
