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

	private ActivityFatwaList result;

	public FatwaListItemClickListener(ActivityFatwaList result) {
		this.result = result;
	}

	@Override
	public final void onItemClick(AdapterView<?> e, View view, int p2, long p3) {
		Class<?> destinationActivity;
		// p2 is the tapped position and indexes the activity's item list directly.
		boolean isContents = ActivityFatwaList.getItems(this.result).get(p2).type == ListType.TOC;
		if (isContents) {
			destinationActivity = ActivityFatwaList.class;
		} else {
			destinationActivity = ActivityFatwaItem.class;
		}
		// A TOC entry opens a further list with its own id as the parent. Any other entry opens
		// the detail screen with its id as "no", the current parent id and the FATWA category.
		Intent getIntent = new Intent(ActivityFatwaList.getActivity(this.result), destinationActivity);
		if (isContents) {
			getIntent.putExtra("parentID", ActivityFatwaList.getItems(this.result).get(p2).id);
		} else {
			getIntent.putExtra("no", ActivityFatwaList.getItems(this.result).get(p2).id);
			getIntent.putExtra("parentID", ActivityFatwaList.getParentId(this.result));
			getIntent.putExtra("FATWA_TYPE", Category.FATWA);
		}
		this.result.startActivity(getIntent);
	}
}
