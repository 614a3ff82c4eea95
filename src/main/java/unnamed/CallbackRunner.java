package unnamed;

final class CallbackRunner
implements Runnable {
    private DownloadListener2 callback;

    CallbackRunner(DownloadListener2 downloadListener) {
        this.callback = downloadListener;
    }

    @Override
    public final void run() {
        if (DownloadManager.callback != null) {
            DownloadManager.callback.onCancelled();
        }
    }
}
