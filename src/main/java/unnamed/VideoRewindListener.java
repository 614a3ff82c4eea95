/*
 * Rewind button handler that moves the player five seconds back, refreshes the progress display
 * and keeps the controller shown for 3500 ms. It does nothing when the controller has no player.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

public final class VideoRewindListener implements View.OnClickListener {
	private VideoControllerView controller;

	public VideoRewindListener(VideoControllerView controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View v) {
		if (VideoControllerView.getPlayer(controller) == null) {
			return;
		}
		int pos = VideoControllerView.getPlayer(controller).getCurrentPosition();
		// A position under 5000 gives a negative target, for example 3000 becomes -2000, and it is
		// passed to seekTo unchanged.
		int gotoPos = pos - 5000;
		VideoControllerView.getPlayer(controller).seekTo(gotoPos);
		VideoControllerView.updateProgress(controller);
		controller.show(3500);
	}
	
}
