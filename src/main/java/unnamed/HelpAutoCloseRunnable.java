/*
 * Waits 5 seconds, then 25 more if Help's progress dialog is still showing, and finishes the Help
 * screen if the dialog is still showing at the end; an interrupt cuts the wait short.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Help;

public final class HelpAutoCloseRunnable implements Runnable {
	private Help helpActivity;

	public HelpAutoCloseRunnable(Help help) {
		this.helpActivity = help;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(5000);
			if (Help.getProgressDialog().isShowing()) {
				Thread.sleep(25000);
			}
		} catch (InterruptedException e) {
		}
		if (Help.getProgressDialog().isShowing()) {
			this.helpActivity.finish();
		}
	}
}
