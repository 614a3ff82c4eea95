/*
 * Turns ConfirmDialog button clicks into calls on that dialog's ConfirmDialogListener.
 */
package unnamed;

public final class ConfirmDialogButtonListener
  implements ButtonDialog.ButtonDialogListener
{
  private ConfirmDialog dialog;

  ConfirmDialogButtonListener(ConfirmDialog dialog)
  {
    this.dialog = dialog;
  }

  public ConfirmDialogButtonListener()
  {
  }

  @Override
  public final void onButtonClick(DialogButtonItem button, DialogButton role)
  {
    // Every click dismisses first, so callbacks run after dismissal, and a DISMISS role or
    // unmatched id only closes the dialog.
    this.dialog.dismissNow();
    // Role and id must both match, and a null listener means the click just closes.
    if ((role == DialogButton.ACTION) && (button.actionId == 21) && (this.dialog.confirmListener != null))
      this.dialog.confirmListener.onAction();
    if ((role == DialogButton.CANCEL) && (button.actionId == 20) && (this.dialog.confirmListener != null))
      this.dialog.confirmListener.onCancel();
  }
}
