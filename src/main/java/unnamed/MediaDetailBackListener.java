package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaDetail;

final class MediaDetailBackListener implements View.OnClickListener {
  private FontSizeListener holder;

  MediaDetailBackListener(FontSizeListener listener) {
    this.holder = listener;
  }

  @Override
  public final void onClick(View view) {
    ActivityMediaDetail.changeFontSize(holder.activity, -2);
  }
}
