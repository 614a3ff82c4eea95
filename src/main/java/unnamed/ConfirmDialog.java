/*
 * Yes/no dialog that adds a No button with id 20 and a Yes button with id 21 when shown. Clicks go
 * through ConfirmDialogButtonListener to the caller's ConfirmDialogListener, which may be null.
 */
package unnamed;

import android.app.Activity;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class ConfirmDialog extends BaseDialog
{
  private ConfirmDialogButtonListener buttonListener;
  /**
   * These ids must equal the literals 20 and 21 that ConfirmDialogButtonListener compares against.
   */
  private int cancelButtonId = 20;
  private int actionButtonId = 21;
  ConfirmDialog.ConfirmDialogListener confirmListener = null;

  public ConfirmDialog(Activity activity, ConfirmDialog.ConfirmDialogListener confirmListener)
  {
    super(activity);
    this.buttonListener = new ConfirmDialogButtonListener(this);
    this.confirmListener = confirmListener;
  }

  @Override
  public final void show()
  {
    DialogButtonItem noButton = new DialogButtonItem(getContext(), this.cancelButtonId, DialogButton.CANCEL, R.string.No);
    DialogButtonItem yesButton = new DialogButtonItem(getContext(), this.actionButtonId, DialogButton.ACTION, R.string.Yes);
    addButton(noButton);
    addButton(yesButton);
    // The listener is set before super.show, so clicks reach it from the moment the dialog
    // appears.
    this.listener = this.buttonListener;
    super.show();
  }
  public abstract interface ConfirmDialogListener
  {
    public abstract void onAction();

    public abstract void onCancel();
  }
}
