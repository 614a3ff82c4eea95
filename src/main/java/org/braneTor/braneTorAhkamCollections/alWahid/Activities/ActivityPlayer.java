/*
 * Plays a stored audio or video file full screen, with an optional timed subtitle track under a
 * controller overlay. onResume reads the intent extras, builds the media and .srt paths under the
 * app data folder and creates a fresh MediaPlayer. surfaceCreated then sets the display and
 * prepares it asynchronously, and onPrepared attaches the controller and starts playback. A
 * background SubtitleLoader parses the subtitle file and posts subtitleUpdater to the shared
 * handler. The static accessors take the activity as an argument and expose its fields to other
 * classes, including the listener objects that onResume builds around this activity.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.ContentDownloader;
import unnamed.DialogDismissClickListener;
import unnamed.FatwaDetailLoader;
import unnamed.FatwaRepository;
import unnamed.FontLoader;
import unnamed.IsteftaRepository;
import unnamed.Language;
import unnamed.PlaybackProgressTracker;
import unnamed.PlayerCancelListener;
import unnamed.PlayerCompletionListener;
import unnamed.PlayerErrorListener;
import unnamed.PlayerListItemClickListener;
import unnamed.PlayerListLoader;
import unnamed.SubtitleEntry;
import unnamed.TicketStorage;
import unnamed.TicketingFinisher;

public class ActivityPlayer extends Activity implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
		VideoControllerView.MediaPlayerControl {

	public int audioStreamType = AudioManager.STREAM_MUSIC;
	public int audioType = 1;
	/**
	 * Whether the controller is visible, set from outside through setControlsShown; onTouchEvent
	 * chooses show or hide from it, and adjustSubtitleMargin compares it with the new visibility.
	 */
	private boolean controlsShown = false;
	private VideoControllerView controls;
	/**
	 * Built in the activity's constructor on the main thread, so runnables posted here, even from
	 * the background loader, run on the main thread.
	 */
	private Handler handler = new Handler();

	private boolean hasSubtitles;
	private Language subtitleLanguage;
	private String mediaPath;
	/**
	 * Number before the first "-" of the media file name; it names the subtitle files, so
	 * "12-title" gives 12 and "12-en.srt".
	 */
	private int mediaNo;
	private String mediaTitle;
	public MediaPlayer mediaPlayer;
	/**
	 * Parsed subtitle cues; null until a subtitle file has been read.
	 */
	private ArrayList<SubtitleEntry> subtitles;
	private String subtitleText;
	private String subtitlePath;
	private LinearLayout subtitleLayout;
	private String summary = "";
	public TextView subtitleView;
	/**
	 * Languages offered in the change-subtitle dialog: every subtitle language except the active
	 * one once showSubtitleDialog has run.
	 */
	private ArrayList<Language> otherSubtitleLanguages = new ArrayList<Language>();
	private ArrayList<Language> subtitleLanguages = new ArrayList<Language>();
	private SurfaceView videoSurface;
	/** The surface while it exists; a pause that leaves it in place brings no new surfaceCreated. */
	private SurfaceHolder surfaceHolder;
	/**
	 * Multiplied by 14 for the subtitle text size, so a scale of 2 gives 28.
	 */
	public int textScale = 2;
	/**
	 * A new task is made on each resume, and release() cancels it.
	 */
	private SubtitleLoader subtitleLoader;
	private int counter = 5;

	/** Runnable that updates the shown subtitle; posted to the handler. */
	private PlaybackProgressTracker subtitleUpdater = new PlaybackProgressTracker(this);

	//
	// accessors
	//
	/**
	 * @return the mediaPlayer
	 */
	public static MediaPlayer getMediaPlayer(ActivityPlayer player) {
		return player.mediaPlayer;
	}

	/**
	 * @return the controls
	 */
	public static VideoControllerView getController(ActivityPlayer player) {
		return player.controls;
	}

	/**
	 * @param subtitlePath
	 *            the subtitlePath to set
	 */
	public static void setSubtitlePath(ActivityPlayer player, String subtitlePath) {
		player.subtitlePath = subtitlePath;
	}

	/**
	 * @return the subtitlePath
	 */
	public static String getSubtitlePath(ActivityPlayer player) {
		return player.subtitlePath;
	}

	/**
	 * @return the subtitleText
	 */
	public static String getSubtitleText(ActivityPlayer player) {
		return player.subtitleText;
	}

	/**
	 * @param subtitleText
	 *            the subtitleText to set
	 */
	public static void setSubtitleText(ActivityPlayer player, String subtitleText) {
		player.subtitleText = subtitleText;
	}

	/**
	 * @param controlsShown
	 *            the controlsShown to set
	 */
	public static void setControlsShown(ActivityPlayer player, boolean controlsShown) {
		player.controlsShown = controlsShown;
	}

	/**
	 * @return the handler
	 */
	public static Handler getHandler(ActivityPlayer player) {
		return player.handler;
	}

	/**
	 * @return the subtitles
	 */
	public static ArrayList<SubtitleEntry> getSubtitles(ActivityPlayer player) {
		return player.subtitles;
	}

	/**
	 * @param subtitles
	 *            the subtitles to set
	 */
	public static void setSubtitles(ActivityPlayer player, ArrayList<SubtitleEntry> subtitles) {
		player.subtitles = subtitles;
	}

	/**
	 * @return the summary
	 */
	public static String getSummary(ActivityPlayer player) {
		return player.summary;
	}

	/**
	 * @return the mediaTitle
	 */
	public static String getMediaTitle(ActivityPlayer player) {
		return player.mediaTitle;
	}

	/**
	 * @return the otherSubtitleLanguages
	 */
	public static ArrayList<Language> getOtherSubtitleLanguages(ActivityPlayer player) {
		return player.otherSubtitleLanguages;
	}

	/**
	 * @return the subtitleLanguage
	 */
	public static Language getSubtitleLanguage(ActivityPlayer player) {
		return player.subtitleLanguage;
	}

	/**
	 * @param subtitleLanguage
	 *            the subtitleLanguage to set
	 */
	public static void setSubtitleLanguage(ActivityPlayer player, Language subtitleLanguage) {
		player.subtitleLanguage = subtitleLanguage;
	}

	/**
	 * @return the subtitleView
	 */
	public static TextView getSubtitleView(ActivityPlayer player) {
		return player.subtitleView;
	}

	/**
	 * @return the mediaNo
	 */
	public static int getMediaNo(ActivityPlayer player) {
		return player.mediaNo;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_player);
	}

	@Override
	protected void onResume() {
		// The extras must be present and carry a file name. A name whose part before the first "-"
		// is not a number makes parseInt throw.
		Bundle b = getIntent().getExtras();

		mediaTitle = b.getString("MEDIA_TITLE");
		String name = b.getString("MEDIA_FILE_NAME");
		mediaPath = name;
		mediaNo = Integer.parseInt(name.split("-")[0]);
		subtitleLanguage = AppSettings.getSavedLanguage(this);

		summary = b.getString("MEDIA_SUMMARY");
		// The extra holds subtitle languages separated by commas.
		otherSubtitleLanguages = Language.parseList(b.getString("MEDIA_SUBTITLE"), ",");
		// subtitleLanguages keeps every subtitle language from the intent. showSubtitleDialog rebuilds
		// otherSubtitleLanguages from it each time. onResume runs again after a pause, so it is refilled.
		subtitleLanguages.clear();
		subtitleLanguages.addAll(otherSubtitleLanguages);
		hasSubtitles = b.getBoolean("MEDIA_IS_SUB_AVAILABLE");
		int type = b.getInt("MEDIA_TYPE");

		videoSurface = (SurfaceView) findViewById(R.id.videoSurface);
		subtitleLayout = (LinearLayout) findViewById(R.id.subtitle_layout);
		subtitleView = (TextView) findViewById(R.id.txt_subtitle);
		Typeface tf = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, getAssets());
		subtitleView.setTypeface(tf);

		// Type 1 is audio, shown over a still background, and type 2 is video. Any other type
		// leaves the extension empty, so the path is the bare name.
		String extension = "";
		if (type == 1) {
			extension = ".mp3";
			videoSurface.setBackgroundResource(R.drawable.audio_background);
		} else
			if (type == 2) {
				extension = ".mp4";
			}
		textScale = AppSettings.getTextScale(this);
		subtitleView.setTextSize(textScale * 14);

		// For example, name "12-title" with type 2 gives <app data>Media/12-title.mp4, and
		// language code "en" gives <app data>Media/12-en.srt.
		mediaPath = TicketStorage.getAppDataPath(this) + "Media/" + name + extension;
		subtitlePath = TicketStorage.getAppDataPath(this) + "Media/" + mediaNo + "-"
				+ subtitleLanguage.code + ".srt";

		// -- Load the media
		videoSurface.getHolder().addCallback(this);
		// A new player is needed on every resume because onPause releases the previous one.
		mediaPlayer = new MediaPlayer();

		controls = new VideoControllerView(this, mediaTitle);
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(ActivityPlayer.this, Uri.parse(mediaPath));
			mediaPlayer.setOnPreparedListener(this);
			// When the surface survived the pause, no surfaceCreated will come, so it is called
			// here to prepare the new player.
			if (surfaceHolder != null) {
				surfaceCreated(surfaceHolder);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			finish();
			Toast.makeText(this, R.string.play_video_unsuccess, Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
			Toast.makeText(this, R.string.play_video_unsuccess, Toast.LENGTH_SHORT).show();
		}

		// An AsyncTask can execute only once, so each resume needs a new loader.
		subtitleLoader = new SubtitleLoader();
		if (hasSubtitles && subtitleLoader.getStatus() != AsyncTask.Status.RUNNING) {
			subtitleLoader.execute(subtitlePath);
		}
		mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
		mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));

		// Controller callbacks go to helper objects that each hold this activity and reach its
		// state through the static accessors.
		controls.setOnVisibilityChangeListener(new FatwaRepository(this));
		controls.setOnShareClickListener(new IsteftaRepository(this));
		controls.setOnSubSizeChangeListener(new FatwaDetailLoader(this));
		controls.setOnChangeSubtitleClickListener(new PlayerListLoader(this));

		super.onResume();
	}

	@Override
	public void finish() {
		// The player is stopped and released only while it is playing. Removing the updater keeps
		// the subtitle runnable from firing after the screen closes.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		handler.removeCallbacks(subtitleUpdater);
		super.finish();
	}

	@Override
	protected void onPause() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		handler.removeCallbacks(subtitleUpdater);
		// Sets mediaPlayer to null, so surfaceCreated and the control methods skip it until
		// onResume builds a new one.
		release();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		release();
		super.onDestroy();
	}

	public static void releaseResources(ActivityPlayer player) {
		player.release();
	}

	/**
	 * Shared teardown for pause, destroy and outside callers. It nulls the player so later calls
	 * see none, stops the subtitle updates, and interrupts a running loader.
	 */
	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		handler.removeCallbacks(subtitleUpdater);
		subtitleLoader.cancel(true);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Each touch-down toggles the controller. Returning false leaves the event unconsumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			if (!controlsShown) {
				controls.show();
			} else {
				controls.hide();
			}
		}
		return false;
	}

	/** Moves the subtitle above or back below the controller when it is shown or hidden. */
	public static void adjustSubtitleMargin(ActivityPlayer player, boolean visible) {
		// measure(0, 0) asks for the root's natural height without constraints. Without a root,
		// the height stays 0 and the margin does not change.
		VideoControllerView controls = player.controls;
		int controlTotalHeight = 0;
		if (controls.root != null) {
			controls.root.measure(0, 0);
			controlTotalHeight = controls.root.getMeasuredHeight();
		}
		// The margin moves only when visibility differs from controlsShown, so this must run
		// before controlsShown takes the new value. With a height of 120 and a margin of 10,
		// showing the controller gives 130 and hiding it gives back 10.
		if (visible && !player.controlsShown) {

			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) player.subtitleLayout.getLayoutParams();

			p.bottomMargin = p.bottomMargin + controlTotalHeight;
			player.subtitleLayout.setLayoutParams(p);
			player.subtitleLayout.requestLayout();
		}
		if (!visible && player.controlsShown) {

			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) player.subtitleLayout.getLayoutParams();
			p.bottomMargin = p.bottomMargin - controlTotalHeight;
			player.subtitleLayout.setLayoutParams(p);
			player.subtitleLayout.requestLayout();
		}

	}

	public static PlaybackProgressTracker getSubtitleUpdater(ActivityPlayer player) {
		return player.subtitleUpdater;
	}

	/**
	 * A null entry hides the subtitle. INVISIBLE keeps its layout space, so nothing else shifts.
	 * Cue text is read as HTML, so tags in the file format it.
	 */
	public final void showSubtitle(SubtitleEntry entry) {
		if (entry == null) {
			subtitleView.setVisibility(View.INVISIBLE);
			subtitleLayout.setVisibility(View.INVISIBLE);
		} else {
			subtitleView.setText(Html.fromHtml(entry.text));
			subtitleView.setVisibility(View.VISIBLE);
			subtitleLayout.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView.MediaPlayerControl#
	 * start()
	 */
	@Override
	public final void start() {
		// Unlike the other controls, this one has no null check and needs a live player.
		mediaPlayer.start();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.SurfaceHolder.Callback#
	 * surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.SurfaceHolder.Callback#
	 * surfaceCreated(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Null after release(). Preparing only once the surface exists means the video has a
		// display to render to. A player whose file could not be set is not prepared.
		surfaceHolder = holder;
		if (mediaPlayer != null && !isFinishing()) {
			// The display is attached before prepareAsync, so video frames have a target when
			// onPrepared starts playback.
			mediaPlayer.setDisplay(holder);
			mediaPlayer.prepareAsync();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.view.SurfaceHolder.Callback#
	 * surfaceDestroyed(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		surfaceHolder = null;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * android.media.MediaPlayer.OnPreparedListener#
	 * onPrepared(android.media.MediaPlayer)
	 */
	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		// The controller is attached only here, so its position and duration queries reach a
		// prepared player. The screen is kept on during playback until clearKeepScreenOn.
		controls.setMediaPlayer(this);
		controls.setAnchorView((FrameLayout) findViewById(R.id.videoSurfaceContainer));
		mediaPlayer.start();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView.MediaPlayerControl#
	 * getCurrentPosition()
	 */
	@Override
	public final int getCurrentPosition() {
		// This and the following control methods return 0, false or nothing once release() has
		// nulled the player.
		if (mediaPlayer != null) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView.MediaPlayerControl#
	 * getDuration()
	 */
	@Override
	public final int getDuration() {
		if (mediaPlayer != null) {
			return mediaPlayer.getDuration();
		}
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView.MediaPlayerControl#
	 * isPlaying()
	 */
	@Override
	public final boolean isPlaying() {
		if (mediaPlayer != null) {
			return mediaPlayer.isPlaying();
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView.MediaPlayerControl#
	 * pause()
	 */
	@Override
	public final void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView.MediaPlayerControl#
	 * seekTo(int)
	 */
	@Override
	public final void seekTo(int position) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(position);
		}
	}

	public static void clearKeepScreenOn(ActivityPlayer player) {
		player.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/** Shows a dialog listing the other available subtitle languages. */
	public static void showSubtitleDialog(ActivityPlayer player) {
		// The list always excludes the active language. Names are added in otherSubtitleLanguages order, so
		// list positions match otherSubtitleLanguages indices.
		ArrayList<Object> names = new ArrayList<Object>();
		Dialog dialog = new Dialog(player);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dlg_custom);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The list is rebuilt from the full language set on each call, so the previously active
		// language comes back once another is chosen.
		player.otherSubtitleLanguages.clear();
		player.otherSubtitleLanguages.addAll(player.subtitleLanguages);
		player.otherSubtitleLanguages.remove(player.subtitleLanguage);
		for (Language language : player.otherSubtitleLanguages) {
			names.add(language.getDisplayName(player));
		}
		ListView listView = (ListView) dialog.findViewById(R.id.dialog_lv_items);
		Button cancelButton = (Button) dialog.findViewById(R.id.dialog_ok_button);
		dialog.setCancelable(true);
		listView.setAdapter(new ArrayAdapter<Object>(player, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new PlayerListItemClickListener(player, dialog));
		cancelButton.setText(R.string.cancel);
		cancelButton.setTypeface(FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD, player.getAssets()));
		cancelButton.setOnClickListener(new DialogDismissClickListener(player, dialog));
		dialog.show();
	}

	/**
	 * Loads the subtitle of the current language, downloading it first when it is not stored yet.
	 */
	public static void changeSubtitle(ActivityPlayer player) {
		// Example: media number 12 and code "en" give "12-en.srt". A missing file is downloaded
		// and this method returns. unnamed.SubtitleLoader, the download's callback, takes over after
		// that.
		String fileName = player.mediaNo + "-" + player.subtitleLanguage.code + ".srt";
		String path = TicketStorage.getAppDataPath(player) + "Media/" + fileName;
		if (!new File(path).exists()) {
			new ContentDownloader(player, AppSettings.getCurrentLanguage(player)).downloadMedia(player.subtitleLanguage,
					player.mediaNo, new unnamed.SubtitleLoader(player, player));
			return;
		}
		// Same path as the one tested above.
		player.subtitlePath = TicketStorage.getAppDataPath(player) + "Media/" + player.mediaNo + "-"
				+ player.subtitleLanguage.code + ".srt";
		player.subtitleText = TicketingFinisher.readFile(player.subtitlePath);
		// Cues are separated by blank lines. Posting the updater and starting the player resume
		// playback with the new track.
		player.subtitles = TicketingFinisher.parseSubtitles(player.subtitleText.split("\n\n"));
		player.handler.post(player.subtitleUpdater);
		player.mediaPlayer.start();
	}

	public static ProgressDialog showProgressDialog(ActivityPlayer player, ActivityPlayer context, String title,
			String message) {
		// Back cancels the dialog and calls PlayerCancelListener, but a tap outside it does not.
		ProgressDialog dialog = ProgressDialog.show(context, title, message, false, true,
				new PlayerCancelListener(player));
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/** Shares the media file together with the given subject and text. */
	public static void shareMedia(ActivityPlayer player, ActivityPlayer context, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType("video/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Attaches the media file at mediaPath, under the video MIME type, to a chooser titled
		// with the app name.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(player.mediaPath)));
		context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.app_name)));
	}

	/**
	 * Loads a subtitle file in a background thread.
	 */
	public final class SubtitleLoader extends AsyncTask<String, Integer, Boolean> {
		/**
		 * Inner class, so it reaches the activity through its static accessors.
		 */
		private ActivityPlayer activity = ActivityPlayer.this;

		@Override
		protected final Boolean doInBackground(String... params) {
			return loadSubtitleFile(params);
		}

		@Override
		protected final void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs on the background thread. It returns false when the file does not exist, leaving
		 * subtitles unchanged. It posts the updater through the main-thread handler once cues are
		 * parsed.
		 */
		private Boolean loadSubtitleFile(String... params) {
			try {

				String subtitlePath = params[0];
				if (new File(subtitlePath).exists()) {
					ActivityPlayer.setSubtitleText(activity, TicketingFinisher.readFile(subtitlePath));
					String[] cueBlocks = ActivityPlayer.getSubtitleText(activity).split("\n\n");
					ActivityPlayer.setSubtitles(activity, TicketingFinisher.parseSubtitles(cueBlocks));
					ActivityPlayer.getHandler(activity).post(ActivityPlayer.getSubtitleUpdater(activity));

					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while reading or parsing closes the whole player, not only the
				// subtitle.
				activity.finish();
				return false;
			}
		}
	}
}
