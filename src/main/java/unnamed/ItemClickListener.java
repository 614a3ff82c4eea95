package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;

final class ItemClickListener implements View.OnClickListener {
	private FontSizeClickListener owner;

	ItemClickListener(FontSizeClickListener fontSizeClickListener) {
		this.owner = fontSizeClickListener;
	}

	@Override
	public final void onClick(View view) {
		// Each click lowers the owner's item text size by a step of 2.
		ActivityIsteftaItem.changeTextSize(this.owner.item, -2);
	}
}
