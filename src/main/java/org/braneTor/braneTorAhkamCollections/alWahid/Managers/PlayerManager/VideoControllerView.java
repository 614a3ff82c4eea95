/*
 * Builds the controller from player_controller and wires its buttons to listener classes, which
 * call back through the static accessors at the end. A main-looper Handler carries two messages:
 * FADE_OUT hides the controller after the show timeout, and SHOW_PROGRESS refreshes the seek bar
 * and times. show adds this view to the anchor and hide removes it, and both do nothing until
 * setAnchorView is called. Until setMediaPlayer is called, every player read is skipped: the bar
 * stays put, updateProgress returns 0 and the button shows the play icon.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ControllerShowClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.SeekBarListener;
import unnamed.VideoControllerPlayListener;
import unnamed.VideoControllerSeekListener;
import unnamed.VideoControllerStopListener;
import unnamed.VideoFastForwardClickListener;
import unnamed.VideoRewindListener;

/**
 * The player's controller overlay: title, rewind / play-pause / fast-forward, a seek bar with the
 * current and total time, and the share, subtitle size and subtitle language buttons. It is laid
 * over the bottom of the anchor view while shown and hides itself after a timeout.
 */
public class VideoControllerView extends FrameLayout {

	/** What the controller drives: the player activity. */
	public interface MediaPlayerControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int position);

		boolean isPlaying();
	}

	/** Told when the controller appears and disappears. */
	public interface VisibilityListener {
		void onShow();

		void onHide();
	}

	/** The share button. */
	public interface ShareListener {
		void onShare();
	}

	/** The subtitle size button. */
	public interface TextSizeListener {
		void increaseTextSize();
	}

	/** The subtitle language button. */
	public interface SubtitleLanguageListener {
		void onChangeSubtitle();
	}

	/** One of the controller's extra buttons, as its click listener reaches it. */
	public interface Control {
		void performAction();
	}

	/** How long the controller stays up after a touch, in ms. */
	private static final int DEFAULT_TIMEOUT = 3500;
	/**
	 * Message that hides the controller; show drops any pending one before queueing a new one
	 * timeout ms ahead, so each show restarts the countdown.
	 */
	private static final int FADE_OUT = 1;
	/** Refreshes the seek bar and the times, once a second while playing. */
	private static final int SHOW_PROGRESS = 2;

	/** The controller's own layout, measured by the player to move the subtitle above it. */
	public View root;

	private Context context;
	private String title;
	private MediaPlayerControl player;
	private ViewGroup anchor;
	/**
	 * True from the addView in show to the removeView in hide; it keeps show from adding this view
	 * to the anchor twice.
	 */
	private boolean showing;
	/**
	 * Set through setDragging while the seek bar is held; it freezes updateProgress and keeps the
	 * SHOW_PROGRESS loop from requeueing.
	 */
	private boolean dragging;

	private SeekBar progress;
	private TextView endTime;
	private TextView currentTime;
	private ImageButton pauseButton;

	private VisibilityListener visibilityListener;
	private ShareListener shareListener;
	private TextSizeListener subSizeListener;
	private SubtitleLanguageListener subtitleListener;

	/**
	 * Bound to the main looper, so FADE_OUT and SHOW_PROGRESS always run on the UI thread,
	 * whichever thread queued them.
	 */
	private final Handler handler = new MessageHandler(this);

	/** The subtitle language button: asks for another subtitle language. */
	private final Control subtitleLanguageControl = new Control() {
		@Override
		public void performAction() {
			if (subtitleListener != null) {
				subtitleListener.onChangeSubtitle();
			}
			// Each extra button re-arms the fade-out after its action, so the controller stays up
			// for another full timeout.
			show(DEFAULT_TIMEOUT);
		}
	};

	/** The subtitle size button: steps the subtitle size. */
	private final Control subtitleSizeControl = new Control() {
		@Override
		public void performAction() {
			if (subSizeListener != null) {
				subSizeListener.increaseTextSize();
			}
			show(DEFAULT_TIMEOUT);
		}
	};

	/** The share button: playback stops and the media is shared. */
	private final Control shareControl = new Control() {
		@Override
		public void performAction() {
			if (shareListener != null) {
				shareListener.onShare();
			}
			show(DEFAULT_TIMEOUT);
		}
	};

	/**
	 * The title is read only once, when makeControllerView sets the title text, so later changes
	 * to the field do not reach the view.
	 */
	public VideoControllerView(Context context, String title) {
		super(context);
		this.context = context;
		this.title = title;
		makeControllerView();
	}

	private void makeControllerView() {
		// Inflated without attaching and then added, so root is this FrameLayout's single child
		// and keeps the layout's own params.
		root = LayoutInflater.from(context).inflate(R.layout.player_controller, this, false);
		addView(root);

		// A tap on the bar outside its buttons keeps it up instead of reaching the screen below.
		root.setOnClickListener(new ControllerShowClickListener(this));

		TextView titleView = (TextView) root.findViewById(R.id.controller_title);
		titleView.setText(title);

		pauseButton = (ImageButton) root.findViewById(R.id.controller_pause);
		pauseButton.setOnClickListener(new PlayPauseClickListener(this));
		root.findViewById(R.id.controller_ffwd).setOnClickListener(new VideoFastForwardClickListener(this));
		root.findViewById(R.id.controller_rew).setOnClickListener(new VideoRewindListener(this));

		progress = (SeekBar) root.findViewById(R.id.controller_progress);
		// The bar works in thousandths of the duration, whatever the media length; updateProgress
		// scales the position into 0..1000.
		progress.setMax(1000);
		progress.setOnSeekBarChangeListener(new SeekBarListener(this));
		endTime = (TextView) root.findViewById(R.id.controller_time_total);
		currentTime = (TextView) root.findViewById(R.id.controller_time_current);

		root.findViewById(R.id.controller_share).setOnClickListener(new VideoControllerStopListener(this));
		root.findViewById(R.id.controller_subtitle_size).setOnClickListener(new VideoControllerSeekListener(this));
		root.findViewById(R.id.controller_subtitle_language).setOnClickListener(new VideoControllerPlayListener(this));
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
		// Brings the play/pause icon in line with the new player's state at once.
		updatePausePlay();
	}

	/** The view the controller is laid over; until it is set, show and hide do nothing. */
	public void setAnchorView(ViewGroup view) {
		anchor = view;
	}

	public void setOnVisibilityChangeListener(VisibilityListener listener) {
		visibilityListener = listener;
	}

	public void setOnShareClickListener(ShareListener listener) {
		shareListener = listener;
	}

	public void setOnSubSizeChangeListener(TextSizeListener listener) {
		subSizeListener = listener;
	}

	public void setOnChangeSubtitleClickListener(SubtitleLanguageListener listener) {
		subtitleListener = listener;
	}

	public boolean isShowing() {
		return showing;
	}

	/** Shows the controller for the default 3.5 s. */
	public void show() {
		show(DEFAULT_TIMEOUT);
	}

	/** Shows the controller; it hides itself after timeout ms, or stays while timeout is 0. */
	public void show(int timeout) {
		if (anchor == null) {
			return;
		}
		if (!showing) {
			// Pinned to the anchor's bottom edge, at full width and at the controller's own
			// height.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			anchor.addView(this, params);
			showing = true;
			if (visibilityListener != null) {
				visibilityListener.onShow();
			}
		}
		updateProgress();
		updatePausePlay();
		// The progress refresh runs while shown; it stops by itself when hidden or paused.
		handler.sendEmptyMessage(SHOW_PROGRESS);
		// The pending fade-out is dropped before a new one is queued, so show(0) keeps the
		// controller up until hide is called.
		handler.removeMessages(FADE_OUT);
		if (timeout != 0) {
			handler.sendMessageDelayed(handler.obtainMessage(FADE_OUT), timeout);
		}
	}

	public void hide() {
		if (anchor == null) {
			return;
		}
		if (showing) {
			anchor.removeView(this);
			// Stops the refresh loop; a FADE_OUT that is still queued calls hide again, which does
			// nothing once showing is false.
			handler.removeMessages(SHOW_PROGRESS);
			showing = false;
			if (visibilityListener != null) {
				visibilityListener.onHide();
			}
		}
	}

	/**
	 * Sets the seek bar (0..1000 of the duration) and both times from the player, and returns the
	 * position in ms. Nothing moves while the user drags the bar.
	 */
	public int updateProgress() {
		// Returns 0 without touching the views; the refresh loop then ends too, since its own
		// check also fails on a null player or a drag.
		if (player == null || dragging) {
			return 0;
		}
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		// Skipped for a zero or negative duration, which would divide by zero. The long multiply
		// keeps 1000 × position within range: position 30000 of duration 120000 gives 250.
		if (duration > 0) {
			progress.setProgress((int) (1000L * position / duration));
		}
		// The texts are set even for an unknown duration: -1 / 1000 is 0 in integer division, so
		// the total shows "0:00".
		endTime.setText(formatTime(duration));
		currentTime.setText(formatTime(position));
		return position;
	}

	/**
	 * Shows the pause icon only while a player is playing, and the play icon otherwise, including
	 * when there is no player; the content description is set to match for accessibility.
	 */
	private void updatePausePlay() {
		if (player != null && player.isPlaying()) {
			pauseButton.setImageResource(android.R.drawable.ic_media_pause);
			pauseButton.setContentDescription(context.getString(R.string.player_pause));
		} else {
			pauseButton.setImageResource(android.R.drawable.ic_media_play);
			pauseButton.setContentDescription(context.getString(R.string.player_play));
		}
	}

	/**
	 * Toggles playback from the player's current state and then refreshes the icon; without a
	 * player the click is ignored.
	 */
	private void doPauseResume() {
		if (player == null) {
			return;
		}
		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
		updatePausePlay();
	}

	/** 75000 ms gives "1:15", 3723000 ms gives "1:02:03". */
	private String formatTime(int timeMs) {
		// Integer division drops the milliseconds, so 75999 ms still shows "1:15".
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0) {
			// Locale.ROOT keeps the digits ASCII whatever the app language is.
			return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.ROOT, "%d:%02d", minutes, seconds);
	}

	/**
	 * Runs on the main looper for every message the handler receives; unknown message codes are
	 * ignored.
	 */
	private void handle(Message msg) {
		switch (msg.what) {
			case FADE_OUT:
				hide();
				break;
			case SHOW_PROGRESS:
				int position = updateProgress();
				// Once the player is paused, the controller hidden or the bar dragged, the loop
				// ends here and only another show restarts it. At position 12350 ms the next
				// refresh comes after 1000 - 350 = 650 ms.
				if (!dragging && showing && player != null && player.isPlaying()) {
					// The next refresh lands on the next whole second of playback.
					handler.sendMessageDelayed(handler.obtainMessage(SHOW_PROGRESS), 1000 - (position % 1000));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Static, so it reaches the view only through its field; it forwards every message to handle.
	 */
	private static final class MessageHandler extends Handler {
		private final VideoControllerView view;

		MessageHandler(VideoControllerView view) {
			super(Looper.getMainLooper());
			this.view = view;
		}

		@Override
		public void handleMessage(Message msg) {
			view.handle(msg);
		}
	}

	//
	// Accessors for the controller's listeners
	//

	public static MediaPlayerControl getPlayer(VideoControllerView view) {
		return view.player;
	}

	/** Message 2 refreshes the progress. */
	public static Handler getHandler(VideoControllerView view) {
		// Messages posted here run on the main thread through handle.
		return view.handler;
	}

	/** The current-time text. */
	public static TextView getTimeView(VideoControllerView view) {
		return view.currentTime;
	}

	/**
	 * Lets the listener classes format a position in ms the same way as the time labels.
	 */
	public static String formatTime(VideoControllerView view, int timeMs) {
		return view.formatTime(timeMs);
	}

	/**
	 * While true, updateProgress leaves the bar and the times alone; clearing the flag does not
	 * restart the refresh loop by itself.
	 */
	public static void setDragging(VideoControllerView view, boolean dragging) {
		view.dragging = dragging;
	}

	/** After a drag the play/pause button shows the player's state again. */
	public static void finishSeek(VideoControllerView view) {
		view.updatePausePlay();
	}

	/**
	 * Pauses or starts the player, depending on its state, and updates the icon; without a player
	 * it does nothing.
	 */
	public static void togglePlayback(VideoControllerView view) {
		view.doPauseResume();
	}

	/**
	 * updateProgress and setProgress run the same refresh and return the position in ms, or 0
	 * without a player or during a drag.
	 */
	public static int updateProgress(VideoControllerView view) {
		return view.updateProgress();
	}

	public static int setProgress(VideoControllerView view) {
		return view.updateProgress();
	}

	/** The subtitle language button's action. */
	public static Control getSubtitleLanguageControl(VideoControllerView view) {
		return view.subtitleLanguageControl;
	}

	/** The subtitle size button's action. */
	public static Control getSubtitleSizeControl(VideoControllerView view) {
		return view.subtitleSizeControl;
	}

	/** The share button's action. */
	public static Control getShareControl(VideoControllerView view) {
		return view.shareControl;
	}

	/**
	 * The player always fills the screen, so there is no other display mode to switch to; the
	 * caller then keeps the controller up.
	 */
	public static void toggleVisibility() {
	}
}
