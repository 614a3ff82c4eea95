package unnamed;

/**
 * run has no effect, so posting this task changes nothing.
 */
final class NoOpRunnable implements Runnable {
	private PostingLoginCallback loader;

	NoOpRunnable(PostingLoginCallback contentDownloader) {
		this.loader = contentDownloader;
	}

	@Override
	public final void run() {
	}
}
