/*
 * Progress dialog built on BaseDialog whose setters cache message, status and style in fields and
 * touch views only once show() has inflated the layout and found them. show() then replays the
 * cached values onto the fresh views. Action buttons are tracked by id in a list and a table so
 * each id is added once, and the constructor routes button clicks to a LoadingDialogButtonListener
 * through the base listener field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class LoadingDialog extends BaseDialog {

	private TextView titleView = null;
	private TextView messageView = null;
	private TextView statusView = null;
	public DialogRef downloadRef = null;
	/**
	 * Ids already added; addButton checks it to drop duplicates and removeDefaultButton checks it
	 * before removing id 1.
	 */
	private ArrayList<Integer> buttonIds = new ArrayList<Integer>();
	private View contentView = null;

	public ProgressBar barProgress = null;
	private ProgressBar infiniteProgress = null;

	private ProgressStyle style = ProgressStyle.None;

	private String messageText;
	private int messageGravity;
	private String statusText;
	private int statusGravity;

	private Hashtable<Integer, DialogButtonItem> buttonsById = new Hashtable<Integer, DialogButtonItem>();

	private LoadingDialogButtonListener buttonListener = new LoadingDialogButtonListener(this);

	public LoadingDialog(Context context) {
		super(context);
		listener = buttonListener;
	}

	public static final class DialogRef {
		public AppUpdater.DownloadDialog dialog = null;

		public DialogRef(AppUpdater.DownloadDialog appUpdateDialog) {
			dialog = appUpdateDialog;
		}

	}

	@Override
	public final void setTitle(int resId) {
		super.setTitle(resId);
	}

	public final void setTitleText(String message) {
		super.setTitle(message);
	}

	public final void setMessage(String text, int gravity) {
		messageText = text;
		messageGravity = gravity;

		if (messageView != null) {
			messageView.setGravity(gravity);
			messageView.setText(text);
		}
	}

	/**
	 * The label is looked up even when the id is already present, in which case nothing else
	 * happens.
	 */
	public final void addButton(int id, int resLabel) {
		String strLabel = getContext().getString(resLabel);
		if (buttonIds.contains(id) == false) {
			DialogButtonItem btn = new DialogButtonItem(id, DialogButton.ACTION,
					strLabel);
			addButton(btn);
			buttonIds.add(id);
			buttonsById.put(id, btn);
		}

	}

	/**
	 * Does nothing unless id 1 was added through addButton; the base dialog is only refreshed when
	 * the button was still in its list.
	 */
	public final void removeDefaultButton() {
		if (buttonIds.contains(1) &&
				buttonsById.containsKey(1)) {
			buttonIds.remove(Integer.valueOf(1));
			// The entry stays in buttonsById. Only the id list and the base button list drop it.
			DialogButtonItem btn = buttonsById.get(1);
			if (buttons != null && buttons.size() != 0 && buttons.contains(btn)) {
				buttons.remove(btn);
				super.updateButtons();
			}

		}

	}

	public final void setStyle(ProgressStyle newStyle) {
		if (style == newStyle) {
			return;
		}

		style = newStyle;
		// Before show() the views are null, so a new style is only stored here and applied later
		// by show().
		if (barProgress == null || infiniteProgress == null) {
			return;
		}

		switch (style) {
		case Bar:
			barProgress.setVisibility(View.VISIBLE);
			infiniteProgress.setVisibility(View.GONE);
			break;

		case Infinite:
			barProgress.setVisibility(View.GONE);
			infiniteProgress.setVisibility(View.VISIBLE);
			break;

		case None:
			barProgress.setVisibility(View.GONE);
			infiniteProgress.setVisibility(View.GONE);
			break;

		}

	}

	@Override
	public final void show() {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		// Each call inflates a new layout and replaces the view fields, so text set afterwards
		// goes to the latest views.
		contentView = inflater.inflate(R.layout.dlg_progress, null, false);

		setBodyView(contentView);
		messageView = (TextView) contentView.findViewById(R.id.lbl_message);
		statusView = (TextView) contentView.findViewById(R.id.lbl_status);

		barProgress = (ProgressBar) contentView.findViewById(R.id.progressBar);
		infiniteProgress = (ProgressBar) contentView
				.findViewById(R.id.progressInfinite);

		// Copies the cached message, status and style onto the new views before the base dialog is
		// shown. The style field is cleared first, as setStyle skips a style equal to it.
		setMessage(messageText, messageGravity);
		setStatus(statusText, statusGravity);
		ProgressStyle cachedStyle = style;
		style = null;
		setStyle(cachedStyle);
		super.show();
	}

	/**
	 * Only show() calls this, so the status stays null with gravity 0 and the view is filled from
	 * those cached defaults.
	 */
	private void setStatus(String message, int gravity) {
		statusText = message;
		statusGravity = gravity;
		if (statusView != null) {
			statusView.setGravity(gravity);
			statusView.setText(message);
		}
	}

	public static enum ProgressStyle {
		Bar,
		Infinite,
		None
	}

}
