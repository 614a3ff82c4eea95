package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * Click listener used to open a small popup for adjusting font size.
 * Constructed with a reference to the active ActivityIsteftaItem so it can access activity state and update UI.
 */
public final class FontSizeClickListener implements View.OnClickListener {

	final ActivityIsteftaItem item;

	public FontSizeClickListener(ActivityIsteftaItem activity) {
		this.item = activity;
	}

	@Override
	public final void onClick(View v) {
		// Get layout and measure it
		View sizeBox = 
			LayoutInflater.from(ActivityIsteftaItem.getActivity(this.item))
			.inflate(R.layout.frag_qna_font_size_box, null, false);

		// Zero specs are UNSPECIFIED, so the layout takes its natural size; the measured width and
		// height used below need this call.
		sizeBox.measure(0, 0);

		int[] locationOnScreen = new int[2];
		v.getLocationOnScreen(locationOnScreen);

		// Centres the popup under the clicked view. For a view at x 100 with width 80 and a popup
		// 200 wide, popupX = 100 + 40 - 100 = 40.
		int popupX = locationOnScreen[0] + v.getWidth() / 2 - sizeBox.getMeasuredWidth() / 2;
		int popupY = locationOnScreen[1] + v.getHeight();

		PopupWindow window = new PopupWindow(sizeBox);
		// Without a background drawable a focusable PopupWindow may not close on an outside touch.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setFocusable(true);
		window.setHeight(sizeBox.getMeasuredHeight());
		window.setWidth(sizeBox.getMeasuredWidth());
		window.setAnimationStyle(R.style.fontSizeBox);

		item.anchorView = item.findViewById(R.id.talifat_root);
        // popupX and popupY are screen coordinates, which is why gravity is TOP | LEFT.
        window.showAtLocation(item.anchorView, Gravity.TOP | Gravity.LEFT, popupX, popupY);

		sizeBox.findViewById(R.id.btnZoomIn).setOnClickListener(new FontZoomInClickListener(this));
        sizeBox.findViewById(R.id.btnZoomOut).setOnClickListener(new FontZoomOutClickListener(this));
	}
}
