/*
 * Handles media player errors: for error code -38 or Integer.MIN_VALUE it releases the player's
 * resources, finishes the activity and shows a failure toast; it ignores other codes.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	private ActivityPlayer player;

	public PlayerErrorListener(ActivityPlayer activityPlayer) {
		this.player = activityPlayer;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
		if (framework_err == -38 || framework_err == Integer.MIN_VALUE) {
			ActivityPlayer.releaseResources(this.player);
			this.player.finish();
			Toast.makeText(this.player, R.string.play_video_unsuccess, Toast.LENGTH_SHORT).show();
		}
		// Returning false reports the error as unhandled, so MediaPlayer then calls its completion
		// listener as well.
		return false;
	}
}
