/*
 * On click, runs the action of the controller's share control through VideoControllerView's static
 * accessor, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

public final class VideoControllerStopListener implements View.OnClickListener {
	private VideoControllerView controller;
	
	public VideoControllerStopListener(VideoControllerView controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View v) {
		VideoControllerView.getShareControl(controller).performAction();
	}
}
