/*
 * On click, seeks ahead, then refreshes the controller's progress and shows the controller for
 * 3500 ms. Nothing happens if the controller has no player.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

/**
 * ビデオの現在時間を15秒だけ先へ進めるための
 * FastForwardボタン内に発火するシンプルなリスナー
 */
public final class VideoFastForwardClickListener implements View.OnClickListener {
	private final VideoControllerView controller;
	
	/**
	 * @param controller VideoControllerViewオブジェクト
	 */
	public VideoFastForwardClickListener(final VideoControllerView controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(final View v) {
		if (VideoControllerView.getPlayer(controller) == null) return;
		
		final int pos = VideoControllerView.getPlayer(controller).getCurrentPosition();
		// The step is in milliseconds: from a position of 62000 the seek target is 77000.
		final int step = 15 * 1000;
		
		VideoControllerView.getPlayer(controller).seekTo(pos + step);
		// Progress is refreshed after seekTo so that it reflects the new position.
		VideoControllerView.setProgress(controller);
		
		controller.show(3500);
	}
}
