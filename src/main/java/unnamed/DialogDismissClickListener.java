/*
 * Click listener that dismisses the one dialog fixed at construction whenever its view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;

/**
 * リスト用のDialogをdismissするための
 * シンプルなリスナー
 */
public final class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
    private ActivityPlayer player;
	
	/**
	 * @param dialog リストDialog
	 */
	public DialogDismissClickListener(ActivityPlayer activityPlayer, final Dialog dialog) {
        this.player = activityPlayer;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View view) {
		// Because dialog is final, repeated clicks always target the same Dialog instance.
		dialog.dismiss();
	}
}
