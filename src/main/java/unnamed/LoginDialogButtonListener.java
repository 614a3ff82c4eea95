/*
 * Turns LoginDialog button clicks into calls on that dialog's LoginDialogListener.
 */
package unnamed;

public final class LoginDialogButtonListener
  implements ButtonDialog.ButtonDialogListener
{
  private LoginDialog dialog;

  LoginDialogButtonListener(LoginDialog dialog)
  {
    this.dialog = dialog;
  }

  public LoginDialogButtonListener()
  {
  }

  @Override
  public final void onButtonClick(DialogButtonItem button, DialogButton role)
  {
    // Every click dismisses first, so callbacks run after dismissal, and a DISMISS role or
    // unmatched id only closes the dialog.
    this.dialog.dismissNow();
    // Role and id must both match, and a null listener means the click just closes.
    if ((role == DialogButton.ACTION) && (button.actionId == 11) && (this.dialog.loginListener != null))
      this.dialog.loginListener.onLogin();
    if ((role == DialogButton.CANCEL) && (button.actionId == 10) && (this.dialog.loginListener != null))
      this.dialog.loginListener.onCancel();
  }
}
