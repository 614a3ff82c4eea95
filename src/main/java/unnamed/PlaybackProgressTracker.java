/*
 * Syncs the player's subtitle with the playback position by polling about every 100 ms. It reposts
 * itself to the player's handler on every run, including runs when nothing is playing.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;

public final class PlaybackProgressTracker implements Runnable {
	private ActivityPlayer player;

	public PlaybackProgressTracker(ActivityPlayer player) {
		this.player = player;
	}

	@Override
	public final void run() {
		if (ActivityPlayer.getMediaPlayer(this.player).isPlaying()) {
			long currentTime = ActivityPlayer.getMediaPlayer(this.player).getCurrentPosition();
      for (SubtitleEntry subtitle : ActivityPlayer.getSubtitles(this.player)) {
        // The first entry containing the position is shown and the scan stops. Any earlier entry
        // that has already ended clears the subtitle with null. For example, at 5000 with entries
        // 0–2000 and 4000–6000, the subtitle is cleared first and then the second entry is shown.
        if (currentTime >= subtitle.startTime && currentTime <= subtitle.endTime) {
          this.player.showSubtitle(subtitle);
          break;
        } else if (currentTime > subtitle.endTime) {
          this.player.showSubtitle(null);
        }
      }
		}
		ActivityPlayer.getHandler(this.player).postDelayed(this, 100L);
	}
}
