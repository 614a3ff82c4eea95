/*
 * Click listener tied to one chooser dialog given at construction; a click only dismisses that
 * dialog and leaves the media summary's settings untouched.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

/**
 * The cancel button of the media summary's language chooser: closes the chooser and changes
 * nothing.
 */
public final class LanguageDialogCloseListener implements View.OnClickListener {
	private ActivityMediaSummary summary;
	private final Dialog dialog;

	public LanguageDialogCloseListener(ActivityMediaSummary summary, Dialog dialog) {
		this.summary = summary;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
