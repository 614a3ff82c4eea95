/*
 * Runnable that, when run, notifies the static DownloadManager callback that a download started,
 * and does nothing if that callback is null.
 */
package unnamed;

final class CallbackRunner
implements Runnable {
    private ContentDownloadListener listener;

    CallbackRunner(ContentDownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    @Override
    public final void run() {
        if (DownloadManager.callback != null) {
            DownloadManager.callback.onStarted();
        }
    }
}
