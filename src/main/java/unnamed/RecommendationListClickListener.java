/*
 * Opens the recommendation item screen for a tapped row, passing that item's id under the "no"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationList;

public final class RecommendationListClickListener implements AdapterView.OnItemClickListener {
	private ActivityRecomendationList list;

	public RecommendationListClickListener(ActivityRecomendationList list) {
		this.list = list;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(ActivityRecomendationList.getSelf(list), ActivityRecomendationItem.class);
		// The row position is used directly as the items index, unlike the news list, which
		// subtracts one.
		intent.putExtra("no", list.items.get(position).id);
		list.startActivity(intent);
	}
}
