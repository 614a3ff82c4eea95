package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

public final class ControllerShowClickListener implements View.OnClickListener {
	private VideoControllerView controller;

	public ControllerShowClickListener(VideoControllerView videoController) {
		controller = videoController;
	}

	@Override
	public final void onClick(View view) {
		// The player has no other display mode to toggle to; the controller then stays up for 3500 ms.
		VideoControllerView.toggleVisibility();
		controller.show(3500);
	}
}
