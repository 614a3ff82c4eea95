/*
 * Carries one progress report and, when run, hands it to the static DownloadManager.callback, so a
 * report posted to another thread reaches the listener there.
 */
package unnamed;

/*package*/
final class ListenerNotifyRunnable implements Runnable {
    private final int totalVolume;
    private final int consumed;
    private final ApiRequest.Direction direction;
    private final DownloadManager.ProgressCallback.Source source;

    /*package*/
    ListenerNotifyRunnable(int totalVolume, int consumed, ApiRequest.Direction direction, DownloadManager.ProgressCallback.Source source) {
        this.totalVolume = totalVolume;
        this.consumed = consumed;
        this.direction = direction;
        this.source = source;
    }
    @Override
    public final void run() {
        // The static callback is read when this runs, not when it is built, so a listener cleared
        // in between gets nothing.
        if (DownloadManager.callback != null) {
            DownloadManager.callback.onProgress(totalVolume, consumed, direction, source);
        }
    }
}
