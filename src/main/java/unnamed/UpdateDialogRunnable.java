/*
 * Builds and shows the update dialog when run. It wires in an UpdateAcceptListener that points
 * back to this runnable, which is how the listener reaches the activity.
 */
package unnamed;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

/**
 * Shows an update dialog for the given items. The dialog's listener receives the same items and
 * query.
 */
public final class UpdateDialogRunnable implements Runnable {
	/**
	 * Public because UpdateAcceptListener reads it through its owner when the user accepts.
	 */
	public final ActivityMain activity;
	private final ArrayList items;
	private final String query;

	public UpdateDialogRunnable(ActivityMain activity, ArrayList items,
			String query) {
		this.activity = activity;
		this.items = items;
		this.query = query;
	}

	@Override
	public final void run() {
		// A new dialog and listener are made on every run, so running this twice shows two
		// dialogs.
		UpdateDialog dialog = new UpdateDialog(ActivityMain.getContext(activity),
				new UpdateAcceptListener(this, items, query));
		dialog.showUpdates(items);
	}
}
