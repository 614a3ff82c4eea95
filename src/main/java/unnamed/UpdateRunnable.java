/*
 * Forwards a groups request's start notice by calling reset on the callback of the
 * ResponseCallback's owner when run.
 */
package unnamed;

/**
 * Passes the start notice of a groups request to the loader's callback on the handler's thread.
 */
final class UpdateRunnable implements Runnable {
	private final ResponseCallback owner;

	UpdateRunnable(ResponseCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The callback is read when this runs; the poster checked it was set.
		owner.owner.callback.reset();
	}
}
