/*
 * Opens the detail screen for a related row. The id and type are read from the held item at click
 * time, and the screen starts from the held activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;

/**
 * A related row of the media summary: a news item opens the news detail and a media item opens
 * its media summary, each with the item id as news_id, as NewsItemClickListener does.
 */
public final class RelatedItemClickListener implements View.OnClickListener {

	private Activity activity;
	private NewsItem item;

	public RelatedItemClickListener(Activity activity, NewsItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Any type other than NEWS, a null type included, opens the media summary.
		Intent i = new Intent(activity, item.type == NewsItem.ItemType.NEWS ? ActivityNewsDetail.class : ActivityMediaSummary.class);
		i.putExtra("news_id", item.id);
		activity.startActivity(i);
	}
}
