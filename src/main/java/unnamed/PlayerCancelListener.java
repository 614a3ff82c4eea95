/*
 * When the dialog it listens to is cancelled, it dismisses that dialog and then finishes the
 * player activity given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;

public final class PlayerCancelListener implements DialogInterface.OnCancelListener {
	private ActivityPlayer player;

	public PlayerCancelListener(ActivityPlayer activityPlayer) {
		this.player = activityPlayer;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		this.player.finish();
	}
}
