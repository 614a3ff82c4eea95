/*
 * Handles a tap in the language list: it stores the chosen language, saves the settings and
 * restarts the main activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityMain activity;

	public LanguageItemClickListener(ActivityMain mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 selects Farsi; every other position selects Arabic.
		if (position == 0) {
			AppSettings.setLanguage(ActivityMain.getContext(activity),
					Language.FARSI);
		} else
			AppSettings.setLanguage(ActivityMain.getContext(activity),
					Language.ARABIC);
		// Saving comes before the restart, so the new language is stored before the activity
		// starts again.
		AppSettings.saveSettings(ActivityMain.getContext(activity));
		ActivityMain.restartActivity(activity);
	}

}
