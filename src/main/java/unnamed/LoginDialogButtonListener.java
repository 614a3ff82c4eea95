package unnamed;

public final class LoginDialogButtonListener
  implements ButtonDialog.ButtonDialogListener
{
  private LoginDialog dialog;

  LoginDialogButtonListener(LoginDialog paramLoginDialog)
  {
    this.dialog = paramLoginDialog;
  }

  public LoginDialogButtonListener()
  {
  }

  @Override
  public final void onButtonClick(DialogButton2 paramDialogButton2, DialogButton paramDialogButton)
  {
    // Dismisses first and then notifies, so the listener always runs with the dialog already
    // closed.
    this.dialog.dismissNow();
    // Both the role and the id must match. Any other button only dismisses.
    if ((paramDialogButton == DialogButton.ACTION) && (paramDialogButton2.actionId == 11) && (this.dialog.loginListener != null))
      this.dialog.loginListener.onLogin();
    if ((paramDialogButton == DialogButton.CANCEL) && (paramDialogButton2.actionId == 10) && (this.dialog.loginListener != null))
      this.dialog.loginListener.onCancel();
  }
}
