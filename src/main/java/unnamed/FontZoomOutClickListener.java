/*
 * Zoom-out click handler that reaches its item through the FontSizeClickListener that created it,
 * and keeps no state besides that owner.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;

final class FontZoomOutClickListener implements View.OnClickListener {
	private FontSizeClickListener owner;

	FontZoomOutClickListener(FontSizeClickListener fontSizeClickListener) {
		this.owner = fontSizeClickListener;
	}

	@Override
	public final void onClick(View view) {
		// Each click lowers the owner's item text size by a step of 2.
		ActivityIsteftaItem.changeTextSize(this.owner.item, -2);
	}
}
