/*
 * Opens the next screen when a fatwa list row is tapped: a TOC row opens another
 * ActivityFatwaList, and any other row opens ActivityFatwaItem. The row is read from the
 * activity's item list through static accessors, and its id travels as an intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaList;

import unnamed.FatwaDetail.Category;
import unnamed.ListItem.ListType;

/**
 * Click handler for the fatwa list: opens a sub-list for TOC entries, otherwise shows the fatwa detail.
 */
public final class FatwaListItemClickListener implements AdapterView.OnItemClickListener {

	private ActivityFatwaList activity;

	public FatwaListItemClickListener(ActivityFatwaList activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class<?> destinationActivity;
		// The tapped position indexes the activity's item list directly.
		boolean isContents = ActivityFatwaList.getItems(this.activity).get(position).type == ListType.TOC;
		if (isContents) {
			destinationActivity = ActivityFatwaList.class;
		} else {
			destinationActivity = ActivityFatwaItem.class;
		}
		Intent intent = new Intent(ActivityFatwaList.getActivity(this.activity), destinationActivity);
		// A TOC row's id becomes the new list's parentID. For a fatwa the id goes in "no", the
		// current list's parent id is kept as parentID, and FATWA_TYPE is set to Category.FATWA.
		if (isContents) {
			intent.putExtra("parentID", ActivityFatwaList.getItems(this.activity).get(position).id);
		} else {
			intent.putExtra("no", ActivityFatwaList.getItems(this.activity).get(position).id);
			intent.putExtra("parentID", ActivityFatwaList.getParentId(this.activity));
			intent.putExtra("FATWA_TYPE", Category.FATWA);
		}
		this.activity.startActivity(intent);
	}
}
