/*
 * Handles both answers of a confirmation. onAction removes the enqueued download, sets the shared
 * DownloadStatus flags to cancelled and records the confirmation on the summary screen. onCancel
 * only records that the user declined.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

/**
 * Answers the cancel-download confirmation of the media summary screen. Yes removes the download
 * in progress from the system download manager and closes the download dialog; No keeps both.
 */
public final class CancelDownloadListener implements ConfirmDialog.ConfirmDialogListener {

	private ActivityMediaSummary summary;

	public CancelDownloadListener(ActivityMediaSummary summary) {
		this.summary = summary;
	}

	@Override
	public final void onAction() {
		ActivityMediaSummary activity = ActivityMediaSummary.getActivity(summary);
		long downloadId = AppSettings.getDownloadId(activity, AppSettings.getDownloadInfo(activity));
		// A negative id means no download is recorded, so only the status flags and the dialog are
		// updated.
		if (downloadId >= 0) {
			android.app.DownloadManager manager =
					(android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
			manager.remove(downloadId);
		}
		// All three flags are set, so the download reads as cancelled, not running and not
		// completed.
		DownloadStatus.cancelled = true;
		DownloadStatus.inProgress = false;
		DownloadStatus.completed = false;
		ActivityMediaSummary.setDownloadConfirmed(summary, true);
		// confirmCancelDownload has already returned by now, so the dialog is closed here.
		Dialog dialog = ActivityMediaSummary.getCurrentDialog(summary);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public final void onCancel() {
		ActivityMediaSummary.setDownloadConfirmed(summary, false);
	}
}
