/*
 * Reacts to the update dialog's buttons: it closes the dialog on every press and passes only the
 * accept action on to the dialog's controller.
 */
package unnamed;

// Handles the dialog's button presses
final class UpdateDialogButtonListener implements ButtonDialog.ButtonDialogListener {

	/**
	 * The dialog's controller is read on each click, so a controller set after this listener was
	 * built is still used.
	 */
	private UpdateDialog dialog;

	UpdateDialogButtonListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onButtonClick(DialogButtonItem button, DialogButton role) {
		// The dialog closes for any button. Only ACTION with actionId 11 calls onAccept, and only
		// when a controller is set.
		dialog.dismiss();
		if (role == DialogButton.ACTION) {
			if(button.actionId == 11) {
				if(dialog.controller != null) {
					dialog.controller.onAccept();
				}
			}
		}
		else if (role == DialogButton.CANCEL) {
		}
	}
}
