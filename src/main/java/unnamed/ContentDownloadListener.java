/*
 * Receives the callbacks of the content download request and turns them into DownloadManager
 * results. On success the response must first pass a reflective check, and the body is saved only
 * when the content type is a zip. Every outcome goes out through DownloadManager.postResult and
 * upload progress through postProgress, while notifyFinished posts a CallbackRunner to
 * mainHandler. DownloadManager.running is cleared here only on a cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;

final class ContentDownloadListener implements ApiRequest {

    private final Context context;
    private boolean cancelled;

    ContentDownloadListener(Activity activity) {
        context = activity;
        cancelled = false;
    }

    @Override
    public final void notifyFinished() {
        // CallbackRunner runs on the thread that owns mainHandler.
        DownloadManager.mainHandler.post(new CallbackRunner(this));
    }

    /**
     * Forwards each upload progress step unchanged, tagged as UPLOAD with no source.
     */
    @Override
    public final void onUploadProgress(int uploadSize, int consumedSize) {
        // tell the observer that we have uploaded so much
        DownloadManager.postProgress(uploadSize, consumedSize, ApiRequest.Direction.UPLOAD, DownloadManager.ProgressCallback.Source.None);
    }

    @Override
    public final void onResult(RequestError errorCode, int fileSize, InputStream dataStream, HttpURLConnection connection, ResponseInfo info) throws Throwable {
        // Any other code, such as a connection failure, skips the check and is posted straight
        // through as a failed result.
        if (errorCode == RequestError.SUCCESSFUL) {

            boolean validResponse;
            try {
                // The response is checked reflectively before the body is read; when the check
                // fails, no result is posted.
                validResponse = (Boolean) ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", Context.class, HttpURLConnection.class, ResponseInfo.class).invoke(null, this.context, connection, info);
            } catch (Throwable ex) {
                // When the invoked check throws, its own exception rather than the reflective
                // wrapper is thrown out of onResult.
                throw ex.getCause();
            }
            if (validResponse) {
                try {
                    // 0 means an unrecognised type, 1 plain text and 2 zip; only 2 changes what
                    // happens below.
                    int filter = 0;

                    String contentType = connection.getContentType();

                    // Only zip content types are saved; text/plain and other types save nothing,
                    // yet still post success.
                    if (contentType.startsWith("text/plain")) {
                        filter = 1;
                    } else if (contentType.equals("application/x-zip-compressed") || contentType.equals("application/zip")) {
                        filter = 2;
                    }

                    // now receive the file
                    if (filter == 2) {
                        // An exception while saving or extracting is caught below and posted as
                        // UNSUCCESFUL.
                        DownloadManager.saveDownloadedContent(this.context, dataStream, fileSize);
                    }
                    // Posted only after saveDownloadedContent returns, so for a zip, success means
                    // the save finished without throwing.
                    DownloadManager.postResult(true, ApiRequest.RequestError.SUCCESSFUL);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Only Exception is caught here; an Error from the save escapes onResult,
                    // which declares Throwable.
                    DownloadManager.postResult(false, ApiRequest.RequestError.UNSUCCESFUL);
                }
            }
        } else {
            // failure to connect to server
            DownloadManager.postResult(false, errorCode);
        }
    }

    @Override
    public final void onCanceled(RequestError errorCode) {
        // Only CANCELED clears running and posts a cancel result; any other code is ignored.
        if (errorCode == RequestError.CANCELED) {
            DownloadManager.running = false;
            DownloadManager.postResult(false, RequestError.CANCELED);
            cancelled = true;
        }
    }
}
