/*
 * Opens the screen for a tapped news row. News items open another news detail screen and media
 * items open the media summary; both pass the item id as "news_id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;

public final class NewsItemClickListener implements AdapterView.OnItemClickListener {
	private ActivityNewsDetail activity;

	public NewsItemClickListener(ActivityNewsDetail newsActivity) {
		this.activity = newsActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		// The row position is one ahead of the items index, so row 1 maps to items.get(0).
		NewsItem newsItem = activity.items.get(pos - 1);
		Intent i = new Intent();
		switch (newsItem.type) {
		case NEWS:
			i.setClass(ActivityNewsDetail.getActivity(activity),
					ActivityNewsDetail.class);
			i.putExtra("news_id", newsItem.id);
			break;
		case MEDIA:
			i.setClass(ActivityNewsDetail.getActivity(activity),
					ActivityMediaSummary.class);
			i.putExtra("news_id", newsItem.id);
			break;

		default:
			break;
		}
		activity.startActivity(i);
	}
}
