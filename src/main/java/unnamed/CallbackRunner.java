package unnamed;

final class CallbackRunner
implements Runnable {
    private ContentDownloadListener callback;

    CallbackRunner(ContentDownloadListener downloadListener) {
        this.callback = downloadListener;
    }

    @Override
    public final void run() {
        if (DownloadManager.callback != null) {
            DownloadManager.callback.onStarted();
        }
    }
}
