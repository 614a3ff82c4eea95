/*
 * Routes clicks on the media detail buttons to the summary activity's download method. The clicked
 * view's id alone picks the media type and priority passed along.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class MediaQualityClickListener implements View.OnClickListener {
	private ActivityMediaSummary activity;

	public MediaQualityClickListener(ActivityMediaSummary activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
    // Five ids are handled: video low, medium and high, and audio low and high. There is no audio
    // medium case. Any other view id matches no case and the click does nothing, so a new button
    // needs its own case here.
    switch (v.getId()) {
      case R.id.layout_media_detail_ib_video_low:
        // Each call passes the activity twice: once directly, and once as the value returned by
        // its getActivity accessor.
        ActivityMediaSummary.downloadMedia(this.activity, ActivityMediaSummary.getActivity(this.activity), Article.MediaType.VIDEO, Article.Priority.LOW);
        break;
      case R.id.layout_media_detail_ib_video_medium:
        ActivityMediaSummary.downloadMedia(this.activity, ActivityMediaSummary.getActivity(this.activity), Article.MediaType.VIDEO, Article.Priority.MEDIUM);
        break;
      case R.id.layout_media_detail_ib_video_high:
        ActivityMediaSummary.downloadMedia(this.activity, ActivityMediaSummary.getActivity(this.activity), Article.MediaType.VIDEO, Article.Priority.HIGHT);
        break;
      case R.id.layout_media_detail_ib_audio_low:
        ActivityMediaSummary.downloadMedia(this.activity, ActivityMediaSummary.getActivity(this.activity), Article.MediaType.AUDIO, Article.Priority.LOW);
        break;
      case R.id.layout_media_detail_ib_audio_high:
        ActivityMediaSummary.downloadMedia(this.activity, ActivityMediaSummary.getActivity(this.activity), Article.MediaType.AUDIO, Article.Priority.HIGHT);
        break;
    }
	}
}
