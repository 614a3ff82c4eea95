package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;

final class ZoomOutClickListener implements View.OnClickListener {

	private FontSizePopupListener focused = null;

	ZoomOutClickListener(FontSizePopupListener dialog) {

		focused = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Shrinks the text by 2 on the activity held by focused, which must not be null.
		ActivityFatwaItem.changeTextSize(focused.activity, -2);
	}
}
