/*
 * Handles a tap in the language chooser dialog: it switches the media summary to the tapped
 * language, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

/**
 * A row of the media summary's language chooser: shows the media's details in that language.
 */
public final class MediaLanguageItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityMediaSummary summary;
	private final Dialog dialog;

	public MediaLanguageItemClickListener(ActivityMediaSummary summary, Dialog dialog) {
		this.summary = summary;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The chooser lists getLanguages in order, so the position indexes that list.
		Language language = (Language) ActivityMediaSummary.getLanguages(summary).get(position);
		// The current language is set first: the details file read after loading is named with it.
		ActivityMediaSummary.setCurrentLanguage(summary, language);
		ActivityMediaSummary.loadLanguage(summary, language);
		// The dialog closes only after loading has started, so an exception in getLanguages or
		// loadLanguage leaves it open.
		dialog.dismiss();
	}
}
