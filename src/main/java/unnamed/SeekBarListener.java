/*
 * Seek bar handler for the video controller. While the user drags, the controller stays visible
 * and message 2 is held back from its handler. Each move made by the user seeks the player.
 * Releasing the thumb finishes the seek, refreshes the progress, restarts the 3500 ms hide timer
 * and sends message 2 again.
 */
package unnamed;

import android.widget.SeekBar;

import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private VideoControllerView controller;

	public SeekBarListener(VideoControllerView videoController) {
		this.controller = videoController;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// 3600000 ms is one hour, so the controller does not hide during a drag.
		this.controller.show(3600000);
		VideoControllerView.setDragging(this.controller, true);
		VideoControllerView.getHandler(this.controller).removeMessages(2);
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
		if (VideoControllerView.getPlayer(this.controller) == null) {
			return;
		}
		if (!fromuser) {
			return;
		}
		// Progress is taken as thousandths of the duration and computed in long to avoid int
		// overflow, e.g. a duration of 200000 ms at progress 250 gives 50000 ms.
		long newposition = (((long) VideoControllerView.getPlayer(this.controller).getDuration()) * ((long) progress))
				/ 1000;
		VideoControllerView.getPlayer(this.controller).seekTo((int) newposition);
		if (VideoControllerView.getTimeView(this.controller) != null) {
			VideoControllerView.getTimeView(this.controller).setText(
					VideoControllerView.formatTime(this.controller, (int) newposition));
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		VideoControllerView.setDragging(this.controller, false);
		VideoControllerView.finishSeek(this.controller);
		this.controller.updateProgress();
		this.controller.show(3500);
		VideoControllerView.getHandler(this.controller).sendEmptyMessage(2);
	}
}
