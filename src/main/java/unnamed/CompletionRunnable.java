/*
 * Delivers a download outcome on AppUpdater's handler thread; only SUCCESSFUL reports true, so any
 * other error, including a cancel, reports false to the update listener.
 */
package unnamed;

/**
 * Posted on AppUpdater's handler when a download ends: tells the update listener whether it
 * succeeded.
 */
final class CompletionRunnable implements Runnable {

	private AppUpdater.DownloadDialog dialog;
	private final ApiRequest.RequestError error;

	CompletionRunnable(AppUpdater.DownloadDialog dialog, ApiRequest.RequestError error) {
		this.dialog = dialog;
		this.error = error;
	}

	@Override
	public void run() {
		// The listener is read when this runs, so it is the one set last.
		AppUpdater.updateListener.onResult(error == ApiRequest.RequestError.SUCCESSFUL);
	}
}
