package unnamed;

public final class ConfirmDialogButtonListener
  implements ButtonDialog.ButtonDialogListener
{
  private ConfirmDialog dialog;

  ConfirmDialogButtonListener(ConfirmDialog paramConfirmDialog)
  {
    this.dialog = paramConfirmDialog;
  }

  public ConfirmDialogButtonListener()
  {
  }

  @Override
  public final void onButtonClick(DialogButton2 paramDialogButton2, DialogButton paramDialogButton)
  {
    // Dismisses before notifying, so the listener always runs with the dialog already closed.
    this.dialog.dismissNow();
    // Both the role and the id must match. A button with another id only dismisses.
    if ((paramDialogButton == DialogButton.ACTION) && (paramDialogButton2.actionId == 21) && (this.dialog.listener2 != null))
      this.dialog.listener2.onAction();
    if ((paramDialogButton == DialogButton.CANCEL) && (paramDialogButton2.actionId == 20) && (this.dialog.listener2 != null))
      this.dialog.listener2.onCancel();
  }
}
