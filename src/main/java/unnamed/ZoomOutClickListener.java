/*
 * Shrinks the fatwa item's text by 2 when the minus button of the font size box is clicked,
 * reaching the activity through the FontSizePopupListener that opened the box.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;

final class ZoomOutClickListener implements View.OnClickListener {

	private FontSizePopupListener owner = null;

	ZoomOutClickListener(FontSizePopupListener owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Shrinks the text by 2 on the activity held by owner, which must not be null.
		ActivityFatwaItem.changeTextSize(owner.activity, -2);
	}
}
