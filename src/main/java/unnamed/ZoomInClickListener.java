/*
 * Enlarges text on whichever screen opened the font size box. Each constructor fills one owner
 * field, and onClick goes to the fatwa item when that owner is set, otherwise to the news detail.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;

/**
 * The "+" button of the font size box: enlarges the text of the screen that opened the box by a
 * step of 2, on the fatwa item (FontSizePopupListener) or on the news detail (FontSizeBoxOpener).
 */
final class ZoomInClickListener implements View.OnClickListener {

	/**
	 * Only one of the two owners is set, by whichever constructor was used; the other stays null.
	 */
	private FontSizePopupListener fatwaOwner;
	private FontSizeBoxOpener newsOwner;

	ZoomInClickListener(FontSizePopupListener owner) {
		this.fatwaOwner = owner;
	}

	ZoomInClickListener(FontSizeBoxOpener owner) {
		this.newsOwner = owner;
	}

	@Override
	public final void onClick(View v) {
		// With the news constructor fatwaOwner stays null, so the click reaches
		// ActivityNewsDetail.adjustTextSize with the same step of 2.
		if (fatwaOwner != null) {
			ActivityFatwaItem.changeTextSize(fatwaOwner.activity, 2);
		} else {
			ActivityNewsDetail.adjustTextSize(newsOwner.activity, 2);
		}
	}
}
