/*
 * Zoom-in button of the media detail font box. On each click it reads the activity from the shared
 * FontSizeListener and raises the font size by 2.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaDetail;

final class MediaDetailZoomInListener implements View.OnClickListener {
  private FontSizeListener holder;

  MediaDetailZoomInListener(FontSizeListener listener) {
    holder = listener;
  }

  @Override
  public final void onClick(View view) {
    ActivityMediaDetail.changeFontSize(holder.activity, 2);
  }
}
