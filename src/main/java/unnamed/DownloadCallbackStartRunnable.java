/*
 * Runnable that calls a download callback's onStart when run; MediaDownloadCallback posts it to
 * the downloader's handler, so the call happens on that handler's thread.
 */
package unnamed;

/*package*/
final class DownloadCallbackStartRunnable implements Runnable {

    private final ContentDownloader.DownloadCallback callback;
    private MediaDownloadCallback owner;
    DownloadCallbackStartRunnable(MediaDownloadCallback owner, ContentDownloader.DownloadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onStart();
    }
}
