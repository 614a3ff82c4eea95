package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;

/**
 * ActivityPlayerの言語リストDialogで項目が選ばれた時に発火するリスナーです。<br>
 * 選んだ項目を保存し、再生を読み込み直します。
 */
public final class PlayerListItemClickListener implements AdapterView.OnItemClickListener {
	private final Dialog dialog;
    private ActivityPlayer player;
	
	/**
	 * @param activityPlayer player instance
	 * @param dialog リストDialog
	 */
	public PlayerListItemClickListener(ActivityPlayer activityPlayer, final Dialog dialog) {
        this.player = activityPlayer;
		this.dialog = dialog;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The position indexes the player's other-items list directly, so the dialog's list must
		// be in that same order.
		ActivityPlayer.setSubtitleLanguage(player, ActivityPlayer.getOtherSubtitleLanguages(player).get(position));

		// Saved only after setSubtitleLanguage, so the stored value is the new selection.
		AppSettings.saveSubtitleLanguage(player, ActivityPlayer.getSubtitleLanguage(player));
		// Current playback is paused before changeSubtitle restarts with the new item.
		ActivityPlayer.getMediaPlayer(player).pause();
		ActivityPlayer.getMediaNo(player);
		ActivityPlayer.getSubtitleLanguage(player);
		ActivityPlayer.changeSubtitle(player);
		
		dialog.dismiss();
	}
}
