/*
 * Opens the detail screen for a tapped list entry, choosing the target activity from the entry's
 * type and passing the entry's number as the "no" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationItem;

public final class RecommendationItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityRecomendationItem activity;

	public RecommendationItemClickListener(ActivityRecomendationItem activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// List position 0 has no entry, so entries are read at position - 1 (position 3 maps to
		// index 2); the position check comes first so index -1 is never read, and entries with a
		// nonzero flag are ignored.
		if (position == 0 || ActivityRecomendationItem.getCrs(activity).get(position - 1).getFlag() != 0)
			return;
		switch (ActivityRecomendationItem.getCrs(activity).get(position - 1)
				.getType()) {
		case REQUMENDATION:
			intent.setClass(ActivityRecomendationItem.getSelf(activity),
					ActivityRecomendationItem.class);
			intent.putExtra("no",
					ActivityRecomendationItem.getCrs(activity).get(position - 1)
							.getNo());
			activity.startActivity(intent);
			break;
		case FATWA:
			intent.setClass(ActivityRecomendationItem.getSelf(activity),
					ActivityFatwaItem.class);
			intent.putExtra("no",
					ActivityRecomendationItem.getCrs(activity).get(position - 1)
							.getNo());
			// Only fatwa targets get the FATWA_TYPE extra; a type outside these three cases starts
			// no activity.
			intent.putExtra("FATWA_TYPE", FatwaDetail.Category.FATWA);
			activity.startActivity(intent);
			break;
		case ISTEFTA:
			intent.setClass(ActivityRecomendationItem.getSelf(activity),
					ActivityIsteftaItem.class);
			intent.putExtra("no",
					ActivityRecomendationItem.getCrs(activity).get(position - 1)
							.getNo());
			activity.startActivity(intent);
		}
	}
}
