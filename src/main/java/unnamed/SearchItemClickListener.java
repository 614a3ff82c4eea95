/*
 * Opens the detail screen for a tapped search result. The result at the tapped position is read
 * from the search activity, its type chooses the target activity, and the item id is passed under
 * the "no" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySearch;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
	private ActivitySearch activity;
	public SearchItemClickListener(ActivitySearch searchActivity){
		this.activity = searchActivity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int pos, long id) {
		Intent intent = new Intent();
		// The position indexes the results directly, and each entry must be a ListItem or the cast
		// throws.
		ListItem listItem = (ListItem) ActivitySearch.getResults(activity).get(pos);

		switch (listItem.type) {
		// FATWA and MANASEK both open the fatwa screen and are told apart by the FATWA_TYPE extra.
		case FATWA:
			intent.setClass(ActivitySearch.getActivity(activity), ActivityFatwaItem.class);
			intent.putExtra("no", listItem.id);
			intent.putExtra("FATWA_TYPE", FatwaDetail.Category.FATWA);

			break;
		// Isteftas and recommendations need only the id.
		case ISTEFTA:
			intent.setClass(ActivitySearch.getActivity(activity), ActivityIsteftaItem.class);
			intent.putExtra("no", listItem.id);
			break;
		case REQUMENDATION:
			intent.setClass(ActivitySearch.getActivity(activity), ActivityRecomendationItem.class);
			intent.putExtra("no", listItem.id);

			break;
		case MANASEK:
			intent.setClass(ActivitySearch.getActivity(activity), ActivityFatwaItem.class);
			intent.putExtra("no", listItem.id);
			intent.putExtra("FATWA_TYPE", FatwaDetail.Category.MANASEK);

			break;

		default:
			break;
		}
		activity.startActivity(intent);  
	}
}
