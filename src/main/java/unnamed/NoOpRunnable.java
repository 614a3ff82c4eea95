/*
 * A Runnable that stores a callback but does nothing when run.
 */
package unnamed;

final class NoOpRunnable implements Runnable {
	private PostingLoginCallback callback;

	NoOpRunnable(PostingLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
	}
}
