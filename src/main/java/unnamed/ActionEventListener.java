package unnamed;

// Handles the dialog's button presses
final class ActionEventListener implements ButtonDialog.ButtonDialogListener {

	private UpdateDialog controller;

	ActionEventListener(UpdateDialog mUd) {
		this.controller = mUd;
	}

	@Override
	public final void onButtonClick(DialogButtonItem dialog, DialogButton button) {
		// The dialog closes for any button. Only ACTION with actionId 11 calls onAccept, and only
		// when a controller is set.
		controller.dismiss();
		if (button == DialogButton.ACTION) {
			if(dialog.actionId == 11) {
				if(controller.controller != null) {
					controller.controller.onAccept();
				}
			}
		}
		else if (button == DialogButton.CANCEL) {
		}
	}
}
