/*
 * Click handler that asks the video controller to toggle between playing and paused, then keeps
 * the controller on screen for another 3500 ms.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

public final class PlayPauseClickListener implements View.OnClickListener {
	private VideoControllerView controller;

	public PlayPauseClickListener(VideoControllerView videoController) {
		controller = videoController;
	}

	@Override
	public final void onClick(View view) {
		VideoControllerView.togglePlayback(controller);
		controller.show(3500);
	}
}
