/*
 * Runnable that, when run, asks ActivityMain to update content for the listener's main reference,
 * always passing the fixed argument 2.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

public final class DelayedMainUpdateRunnable implements Runnable {
	private ActivitiesListListener.DataUpdateListener source;

	public DelayedMainUpdateRunnable(ActivitiesListListener.DataUpdateListener source) {
		this.source = source;
	}

	@Override
	public final void run() {
		ActivityMain.requestContentUpdate(source.main, 2);
	}
}
