/*
 * Login prompt that adds a cancel button with id 10 and a login button with id 11 when shown.
 * Clicks go through LoginDialogButtonListener to the caller's LoginDialogListener, which may be
 * null.
 */
package unnamed;

import android.app.Activity;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class LoginDialog extends BaseDialog
{
  private LoginDialogButtonListener buttonListener;
  /**
   * These ids must equal the literals 10 and 11 that LoginDialogButtonListener compares against.
   */
  private int cancelId = 10;
  private int loginId = 11;
  LoginDialog.LoginDialogListener loginListener = null;

  public LoginDialog(Activity activity, LoginDialog.LoginDialogListener loginListener)
  {
    super(activity);
    this.buttonListener = new LoginDialogButtonListener(this);
    this.loginListener = loginListener;
  }

  @Override
  public final void show()
  {
    DialogButtonItem cancelButton = new DialogButtonItem(getContext(), this.cancelId, DialogButton.CANCEL, R.string.cancel);
    DialogButtonItem loginButton = new DialogButtonItem(getContext(), this.loginId, DialogButton.ACTION, R.string.login);
    addButton(cancelButton);
    addButton(loginButton);
    // The listener is set before super.show, so clicks reach it from the moment the dialog
    // appears.
    this.listener = this.buttonListener;
    super.show();
  }

  public abstract interface LoginDialogListener
  {
    public abstract void onCancel();

    public abstract void onLogin();
  }
}
