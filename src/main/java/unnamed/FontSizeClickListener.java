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

	public FontSizeClickListener(ActivityIsteftaItem p1) {
		this.item = p1;
	}

	@Override
	public final void onClick(View e) {
		// Get layout and measure it
		View talifatLayout = 
			LayoutInflater.from(ActivityIsteftaItem.getActivity(this.item))
			.inflate(R.layout.frag_qna_font_size_box, null, false);

		// Zero specs are UNSPECIFIED, so the layout takes its natural size; the measured width and
		// height used below need this call.
		talifatLayout.measure(0, 0);

		int[] locationOnScreen = new int[2];
		e.getLocationOnScreen(locationOnScreen);

		// Centres the popup under the clicked view. For a view at x 100 with width 80 and a popup
		// 200 wide, popupX = 100 + 40 - 100 = 40.
		int popupX = locationOnScreen[0] + e.getWidth() / 2 - talifatLayout.getMeasuredWidth() / 2;
		int popupY = locationOnScreen[1] + e.getHeight();

		PopupWindow window = new PopupWindow(talifatLayout);
		// Without a background drawable a focusable PopupWindow may not close on an outside touch.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setFocusable(true);
		window.setHeight(talifatLayout.getMeasuredHeight());
		window.setWidth(talifatLayout.getMeasuredWidth());
		window.setAnimationStyle(R.style.fontSizeBox);

		item.anchorView = item.findViewById(R.id.talifat_root);
        // popupX and popupY are screen coordinates, which is why gravity is TOP | LEFT.
        window.showAtLocation(item.anchorView, Gravity.TOP | Gravity.LEFT, popupX, popupY);

		talifatLayout.findViewById(R.id.btnZoomIn).setOnClickListener(new FontZoomInClickListener(this));
        talifatLayout.findViewById(R.id.btnZoomOut).setOnClickListener(new ItemClickListener(this));
	}
}
