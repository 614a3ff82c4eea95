/*
 * On click, runs the action of the controller's subtitle size control through
 * VideoControllerView's static accessor, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

public final class VideoControllerSeekListener implements View.OnClickListener {
	private VideoControllerView controller;

	public VideoControllerSeekListener(VideoControllerView controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		VideoControllerView.getSubtitleSizeControl(controller).performAction();
	}
}
