/*
 * Click handler of the media summary's font size button. Each click inflates a new size box and
 * measures it. It then shows the box in a focusable popup centred below the button. Finally it
 * wires the zoom buttons to listeners that reach the summary through this handler.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * Opens the font size popup of the media summary screen under the clicked button. Its zoom
 * buttons step the summary's text size by +2 and -2.
 */
public final class SummaryFontSizeClickListener implements View.OnClickListener {

	final ActivityMediaSummary summary;

	public SummaryFontSizeClickListener(ActivityMediaSummary summary) {
		this.summary = summary;
	}

	@Override
	public final void onClick(View v) {
		View sizeBox = LayoutInflater.from(ActivityMediaSummary.getActivity(summary))
				.inflate(R.layout.frag_qna_font_size_box, null, false);
		// Unspecified specs give the box its natural size, which places and sizes the popup.
		sizeBox.measure(0, 0);

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Centres the box under the button. Example: a button at screen x 100 and 40 wide, with a
		// box 120 wide, gives x = 100 + 20 - 60 = 60. y is the button's bottom edge.
		int x = location[0] + v.getWidth() / 2 - sizeBox.getMeasuredWidth() / 2;
		int y = location[1] + v.getHeight();

		PopupWindow window = new PopupWindow(sizeBox);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Focus lets the popup receive key events, such as back, while it is shown.
		window.setFocusable(true);
		window.setHeight(sizeBox.getMeasuredHeight());
		window.setWidth(sizeBox.getMeasuredWidth());
		window.setAnimationStyle(R.style.fontSizeBox);
		// The screen's root view is the anchor; x and y are screen coordinates.
		View anchor = summary.findViewById(R.id.ll_media_detail_root);
		window.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, x, y);

		// Attached after the popup is shown. Both listeners keep this handler, and each popup gets
		// its own pair.
		sizeBox.findViewById(R.id.btnZoomIn).setOnClickListener(new SummaryZoomInClickListener(this));
		sizeBox.findViewById(R.id.btnZoomOut).setOnClickListener(new SummaryZoomOutClickListener(this));
	}
}
