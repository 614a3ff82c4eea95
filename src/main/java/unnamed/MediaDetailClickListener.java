/*
 * Opens the media detail screen from the media summary. It passes the loaded details' title and
 * text, plus the summary's news id under "no", as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

/**
 * کلیک بر روی گزینه تفصیل
 *
 */

public final class MediaDetailClickListener implements View.OnClickListener {

	private ActivityMediaSummary summary;

	public MediaDetailClickListener(ActivityMediaSummary mediaSummary) {
		summary = mediaSummary;
	}

	@Override
	public final void onClick(View v) {
		/**
		 * رفتن به صفحه متن کامل
		 */
		Intent intent = new Intent(summary, ActivityMediaDetail.class);
		// getDetails(summary) must already hold loaded details when tapped, since both of its
		// fields are read here.
		intent.putExtra("MEDIA_TITLE", ActivityMediaSummary.getDetails(summary).title);
		intent.putExtra("MEDIA_TEXT", ActivityMediaSummary.getDetails(summary).text);
		intent.putExtra("no", ActivityMediaSummary.getNewsId(summary));
		summary.startActivity(intent);
	}
}
