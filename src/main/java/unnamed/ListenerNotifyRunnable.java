package unnamed;

/*package*/
final class ListenerNotifyRunnable implements Runnable {
    private final int id;
    private final int position;
    private final ApiRequest.Direction state;
    private final DownloadManager.ProgressCallback.Source target;

    /*package*/
    ListenerNotifyRunnable(int id, int position, ApiRequest.Direction state, DownloadManager.ProgressCallback.Source downloadType) {
        this.id = id;
        this.position = position;
        this.state = state;
        this.target = downloadType;
    }
    @Override
    public final void run() {
        // The static callback is read when this runs, not when it was posted. If it has been
        // cleared meanwhile, the update is dropped.
        if (DownloadManager.callback != null) {
            DownloadManager.callback.onProgress(id, position, state, target);
        }
    }
}
