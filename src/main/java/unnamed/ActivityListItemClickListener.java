/*
 * Handles a tap on a row of the activities list. It looks up the tapped entry by position and, for
 * a NEWS or MEDIA entry, opens the news detail or media summary screen, passing the entry id as
 * the "news_id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;

public final class ActivityListItemClickListener implements
		AdapterView.OnItemClickListener {

	public ActivityListItemClickListener(
			ActivityActivitiesList newsActivitiesList) {
		list = newsActivitiesList;
	}

	private ActivityActivitiesList list;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int location, long info) {
		Intent intent = new Intent();
		// The position indexes ActivityActivitiesList.getEntries(list), so the adapter's rows must
		// keep that list's order.
		switch (ActivityActivitiesList.getEntries(list).get(location).type) {
		case NEWS:
			intent.setClass(ActivityActivitiesList.getActivity(list), ActivityNewsDetail.class);
			intent.putExtra("news_id",
					ActivityActivitiesList.getEntries(list).get(location).id);
			break;
		case MEDIA:
			intent.setClass(ActivityActivitiesList.getActivity(list),
					ActivityMediaSummary.class);
			intent.putExtra("news_id",
					ActivityActivitiesList.getEntries(list).get(location).id);
			break;
		default:
			break;
		}
		list.startActivity(intent);
	}
}
