/*
 * Handles the zoom-in button of the font size popup by calling changeTextSize on the activity held
 * by the owning FontSizeClickListener, passing 2.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;

// Font size change listener
final class FontZoomInClickListener implements View.OnClickListener {

	private FontSizeClickListener owner;

	FontZoomInClickListener(FontSizeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ActivityIsteftaItem.changeTextSize(owner.item, 2);
	}
}
