/*
 * Zoom-out button of the news detail font box. Each click calls adjustTextSize on the activity
 * held by the shared FontSizeBoxOpener.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;

final class NewsDetailZoomOutListener implements View.OnClickListener {

    private FontSizeBoxOpener util;

    NewsDetailZoomOutListener(FontSizeBoxOpener util) {
        this.util = util;
    }

    @Override
    public void onClick(View e) {
        // Uses a fixed step of -2 on every click.
        ActivityNewsDetail.adjustTextSize(util.activity, -2);
    }
}
