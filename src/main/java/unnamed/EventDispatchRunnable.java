/*
 * Runnable that passes the stored request error to DownloadManager.callback's onComplete when run,
 * and does nothing if no callback is registered.
 */
package unnamed;

final class EventDispatchRunnable implements Runnable {
  private final boolean success;
  private final ApiRequest.RequestError event;

  EventDispatchRunnable(boolean success, ApiRequest.RequestError event) {
    this.success = success;
    this.event = event;
  }

  @Override
  public final void run() {
    if (DownloadManager.callback != null) {
      DownloadManager.callback.onComplete(event);
    }
  }
}
