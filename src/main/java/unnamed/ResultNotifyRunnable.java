/*
 * Carries a download outcome and, when run on the handler's thread, passes it to the downloader's
 * callback if one is set.
 */
package unnamed;

/*package*/
final class ResultNotifyRunnable implements Runnable {

    private ContentDownloader owner;
    private final boolean success;
    private final ApiModels.ApiResult.ResultCode status;
    private final boolean zipped;

    /*package*/
    ResultNotifyRunnable(ContentDownloader owner, boolean success,
            ApiModels.ApiResult.ResultCode status, boolean zipped) {
        this.owner = owner;
        this.success = success;
        this.status = status;
        this.zipped = zipped;
    }

    @Override
    public final void run() {
        // The callback is read at run time, so one cleared after posting is skipped.
        if (owner.callback != null) {
            owner.callback.onComplete(success, status, this.zipped);
        }
    }
}
