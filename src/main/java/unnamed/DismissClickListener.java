package unnamed;

import android.app.Dialog;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;

/**
 * بستن دیالوگ
 *
 */

public final class DismissClickListener implements View.OnClickListener {
	private ActivityActivitiesList list;
	private final Dialog dialog;

	public DismissClickListener(ActivityActivitiesList activitiesList, Dialog dialog) {
		this.list = activitiesList;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Only closes the dialog; the list is not touched.
		this.dialog.dismiss();
	}

}
