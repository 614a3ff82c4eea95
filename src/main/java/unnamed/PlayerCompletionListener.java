/*
 * At the end of playback, it rewinds the player's media player to the start and pauses it, each
 * step only if mediaPlayer is non-null, then hides the controller and subtitle view and clears
 * keep-screen-on through ActivityPlayer's static helpers.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	private ActivityPlayer player;

	public PlayerCompletionListener(ActivityPlayer activityPlayer) {
		this.player = activityPlayer;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (this.player.mediaPlayer != null) {
			this.player.mediaPlayer.seekTo(0);
		}
		if (this.player.mediaPlayer != null) {
			this.player.mediaPlayer.pause();
		}
		ActivityPlayer.getController(this.player).hide();
		ActivityPlayer.getSubtitleView(this.player).setVisibility(View.GONE);
		ActivityPlayer.clearKeepScreenOn(this.player);
	}
}
