/*
 * Handles button taps in the loading dialog. Each tap acts on the download dialog of the
 * LoadingDialog this listener was built with: it either cancels the download or closes the
 * progress dialog.
 */
package unnamed;

public final class LoadingDialogButtonListener
	implements ButtonDialog.ButtonDialogListener {

	private LoadingDialog owner = null;

	LoadingDialogButtonListener(LoadingDialog parent) {
		owner = parent;
	}

	/**
	 * Leaves owner null, so onButtonClick fails on its first read of owner.
	 */
	public LoadingDialogButtonListener() {}

	@Override
	public final void onButtonClick(DialogButtonItem btn, DialogButton type) {
		// Only ACTION buttons act, and only while downloadRef is set. Id 1 cancels the download, id
		// 3 dismisses only when resultState is 1, and id 2 always dismisses.
		if (type == DialogButton.ACTION) {
			if (owner.downloadRef != null) {
				// The reference is read once, so every branch below works on the same download
				// dialog.
				LoadingDialog.DialogRef ref = owner.downloadRef;

				int id = btn.actionId;
				if (id == 1) {
					DownloadManager.cancelDownload();
				} else if (id == 3) {
					if (ref.dialog.resultState == 1) {
						ref.dialog.progressDialog.dismiss();
					}
				} else if (id == 2) {
					ref.dialog.progressDialog.dismiss();
				}
			}

		}

	}

}
