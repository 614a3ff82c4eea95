package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaDetail;

final class MediaDetailForwardListener implements View.OnClickListener {
  private FontSizeListener holder;

  MediaDetailForwardListener(FontSizeListener listener) {
    holder = listener;
  }

  @Override
  public final void onClick(View view) {
    ActivityMediaDetail.changeFontSize(holder.activity, 2);
  }
}
