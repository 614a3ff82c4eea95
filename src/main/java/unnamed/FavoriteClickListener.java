/*
 * Item click listener for the favorites list: it looks up the tapped row, picks the target screen
 * from the row's type and starts that screen with the row number as an extra. FATWA and MANASEK
 * both open ActivityFatwaItem and differ only in the FATWA_TYPE extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMyFavorites;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationItem;

/**
 * Opens the screen of a tapped favorite. The position indexes the favorites list directly; header
 * rows are disabled by FavoritesAdapter and never reach this listener.
 */
public final class FavoriteClickListener implements AdapterView.OnItemClickListener {

	private ActivityMyFavorites activity;

	public FavoriteClickListener(ActivityMyFavorites activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list is read at click time, so it must still match what the adapter shows.
		ListRow item = (ListRow) ActivityMyFavorites.getFavorites(activity).get(position);
		// An explicit intent whose target is set by setClass in each case.
		Intent intent = new Intent();
		switch (item.getType()) {
		case FATWA:
			intent.setClass(ActivityMyFavorites.getActivity(activity), ActivityFatwaItem.class);
			intent.putExtra("no", item.getNo());
			intent.putExtra("FATWA_TYPE", FatwaDetail.Category.FATWA);
			break;
		case MANASEK:
			intent.setClass(ActivityMyFavorites.getActivity(activity), ActivityFatwaItem.class);
			intent.putExtra("no", item.getNo());
			intent.putExtra("FATWA_TYPE", FatwaDetail.Category.MANASEK);
			break;
		case ISTEFTA:
			intent.setClass(ActivityMyFavorites.getActivity(activity), ActivityIsteftaItem.class);
			intent.putExtra("no", item.getNo());
			break;
		case REQUMENDATION:
			intent.setClass(ActivityMyFavorites.getActivity(activity), ActivityRecomendationItem.class);
			intent.putExtra("no", item.getNo());
			break;
		case MEDIA:
			intent.setClass(ActivityMyFavorites.getActivity(activity), ActivityMediaSummary.class);
			// The media and news screens take the number under news_id; the other screens take it
			// under no.
			intent.putExtra("news_id", item.getNo());
			break;
		case NEWS:
			intent.setClass(ActivityMyFavorites.getActivity(activity), ActivityNewsDetail.class);
			intent.putExtra("news_id", item.getNo());
			break;
		default:
			// Any other row type opens nothing and starts no activity.
			return;
		}
		activity.startActivity(intent);
	}
}
