/*
 * Runnable that calls a media load callback's onStart when run; PageDownloadCallback posts it to
 * its downloader's handler.
 */
package unnamed;

final class CallbackStartRunnable implements Runnable {

	private final MediaLoadCallback callback;
	private PageDownloadCallback owner;

	CallbackStartRunnable(PageDownloadCallback owner, MediaLoadCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.onStart();
	}
}
