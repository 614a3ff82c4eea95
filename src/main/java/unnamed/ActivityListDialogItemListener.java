package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;

/**
 * لیسنرآیتم‌های دیالوگ انتخاب زبان در فهرست فعالیت‌ها
 *
 */

public final class ActivityListDialogItemListener implements
		AdapterView.OnItemClickListener {
	private final Dialog dialog;
	private ActivityActivitiesList list;

	public ActivityListDialogItemListener(ActivityActivitiesList activitiesList,
			Dialog dialog) {
		this.list = activitiesList;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int location,
			long info) {
		// location indexes list.languages, so the dialog must list languages in that same order.
		Language language = list.languages.get(location);
		// The language is saved before checkDatabaseFor runs, and the dialog is closed last.
		AppSettings.setLanguage(ActivityActivitiesList.getActivity(list), language);
		ActivityActivitiesList.checkDatabaseFor(list);
		this.dialog.dismiss();
	}

}
