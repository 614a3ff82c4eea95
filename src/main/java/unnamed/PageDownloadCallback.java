/*
 * Follows the same flow as the media download handler but is keyed by detailNo. A reflective check
 * decides whether a successful response is used, zip bodies are saved and extracted, and each
 * outcome becomes a ResultNotifyRunnable. Progress and finish events do nothing.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Handles the request for a page download. It posts start and result notices through the downloader's
 * handler, so listeners run on that handler's thread.
 */
final class PageDownloadCallback implements ApiRequest {
	private ContentDownloader downloader;
	private final MediaLoadCallback callback;
	private final int detailNo;
	private final Language language;
	PageDownloadCallback(ContentDownloader downloader,
			MediaLoadCallback callback, int detailNo, Language language) {
		this.downloader = downloader;
		this.callback = callback;
		this.detailNo = detailNo;
		this.language = language;
	}
	@Override
	public final void onStart() {
		if (callback != null) {
			downloader.handler.post(new CallbackStartRunnable(this,
					callback));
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
		// Any error other than SUCCESSFUL skips the check and posts false with unSuccess.
		if (error == RequestError.SUCCESSFUL) {
			boolean verified;
			try {
				verified = (Boolean) ClassLoaderHelper
						.loadClass("\ufb5c")
						.getMethod("uff65", Context.class,
								HttpURLConnection.class, ResponseInfo.class)
						.invoke(null, downloader.activity, con, info);
			} catch (Throwable e) {
				// The invoked method's own exception arrives wrapped, so its cause is rethrown
				// from onResult.
				throw e.getCause();
			}
			if (verified) {
				try {
					boolean extracted = false;
					String contentType = con.getContentType();
					// Both zip media types are accepted. Anything else yields success with
					// extracted false, and a null content type throws into the catch below.
					if (contentType.equals("application/x-zip-compressed")
							|| contentType.equals("application/zip")) {
						 // detailNo is the item number; the last argument is 4 here and 5 in the
						 // media download.
						 extracted = ContentDownloader.saveAndExtract(
								downloader.activity, detailNo,
								responseStream, language, 4);
					}
					downloader.handler.post(new ResultNotifyRunnable(
							downloader, true, ApiModels.ApiResult.ResultCode.success, extracted));
				} catch (Exception ex) {
					// A failure while saving is logged and reported as true with unSuccess: the
					// request arrived, but its content was not stored.
					ex.printStackTrace();
					downloader.handler.post(new ResultNotifyRunnable(
							downloader, true, ApiModels.ApiResult.ResultCode.unSuccess, false));
				}
			}

		} else
			downloader.handler.post(new ResultNotifyRunnable(
					downloader, false, ApiModels.ApiResult.ResultCode.unSuccess, false));

	}
}
