/*
 * Zoom-out button of the media detail font box. On each click it reads the activity from the
 * shared FontSizeListener and lowers the font size by 2.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaDetail;

final class MediaDetailZoomOutListener implements View.OnClickListener {
  private FontSizeListener holder;

  MediaDetailZoomOutListener(FontSizeListener listener) {
    this.holder = listener;
  }

  @Override
  public final void onClick(View view) {
    ActivityMediaDetail.changeFontSize(holder.activity, -2);
  }
}
