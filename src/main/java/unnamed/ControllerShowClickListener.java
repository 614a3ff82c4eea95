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
		// Toggles visibility, then shows the controller again with 3500.
		VideoControllerView.toggleVisibility();
		controller.show(3500);
	}
}
