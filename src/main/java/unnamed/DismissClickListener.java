package unnamed;

import android.app.Dialog;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

/**
 * بستن دیالوگ
 *
 * Built with a dialog it closes that dialog (the activities list's language chooser). Built with a
 * media summary it is the download dialog's cancel button, which asks first.
 */

public final class DismissClickListener implements View.OnClickListener {
	private ActivityActivitiesList list;
	private final Dialog dialog;

	private ActivityMediaSummary summary;

	public DismissClickListener(ActivityActivitiesList activitiesList, Dialog dialog) {
		this.list = activitiesList;
		this.dialog = dialog;
	}

	public DismissClickListener(ActivityMediaSummary summary) {
		this.dialog = null;
		this.summary = summary;
	}

	@Override
	public final void onClick(View view) {
		if (summary != null) {
			// The dialog closes only when confirmCancelDownload returns true; otherwise it stays open.
			if (ActivityMediaSummary.confirmCancelDownload(summary)) {
				// close the dialog
				ActivityMediaSummary.getCurrentDialog(summary).dismiss();
			}
			return;
		}
		// Only closes the dialog; the list is not touched.
		this.dialog.dismiss();
	}

}
