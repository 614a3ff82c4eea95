/*
 * Dismisses the progress dialog that Help exposes through its static getter each time it is run.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Help;

final class HelpDismissRunnable implements Runnable {
	private HelpWebViewClient client;

	HelpDismissRunnable(HelpWebViewClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		Help.getProgressDialog().dismiss();
	}
}
