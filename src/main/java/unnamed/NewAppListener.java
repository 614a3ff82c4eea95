/*
 * Confirm dialog listener of the main screen's update prompt. onAction starts Activity_AppUpdate
 * from the context that getContext returns, and onCancel changes nothing.
 */
package unnamed;

import android.content.Intent;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting.Activity_AppUpdate;

/**
 * Answer to the "new version of the app" question: yes opens the app update page, no does
 * nothing.
 */
public final class NewAppListener implements ConfirmDialog.ConfirmDialogListener {
	private ActivityMain activity;

	public NewAppListener(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		activity.startActivity(new Intent(ActivityMain.getContext(activity), Activity_AppUpdate.class));
	}

	@Override
	public final void onCancel() {
	}
}
