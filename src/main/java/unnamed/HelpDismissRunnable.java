package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Help;

/**
 * Dismisses the progress dialog that Help exposes statically.
 */
final class HelpDismissRunnable implements Runnable {
	private HelpWebViewClient holder;

	HelpDismissRunnable(HelpWebViewClient client) {
		this.holder = client;
	}

	@Override
	public final void run() {
		Help.getProgressDialog().dismiss();
	}
}
