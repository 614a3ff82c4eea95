/*
 * Click handler that opens a font-size popup centred below the clicked view, with zoom-in and
 * zoom-out buttons wired to listeners that receive this opener.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class FontSizeBoxOpener implements View.OnClickListener {
	
	final ActivityNewsDetail activity;
	
	public FontSizeBoxOpener(ActivityNewsDetail activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		LayoutInflater layoutInflater = LayoutInflater.from(ActivityNewsDetail.getActivity(activity));
		View sizeBoxView = layoutInflater.inflate(R.layout.frag_qna_font_size_box, null, false);

		// Measuring before showing gives the width and height the popup is sized to, and the width
		// used to centre it.
		sizeBoxView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// E.g. a view at x 100 with width 40 and a popup 120 wide: its centre is 160, so the
		// popup's left edge is at 100 and its top at the view's bottom edge.
		int xLocation = (location[0]+(v.getWidth()/2));
		int x = xLocation - sizeBoxView.getMeasuredWidth()/2;
		int y = (location[1]+v.getHeight());
		
		PopupWindow window = new PopupWindow(sizeBoxView);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setFocusable(true);
		window.setHeight(sizeBoxView.getMeasuredHeight());
		window.setWidth(sizeBoxView.getMeasuredWidth());
		window .setAnimationStyle(R.style.fontSizeBox);
		window.showAtLocation((View) activity.findViewById(R.id.talifat_root), Gravity.TOP|Gravity.LEFT, x, y);
		
		View btnZoomIn = sizeBoxView.findViewById(R.id.btnZoomIn);
		btnZoomIn.setOnClickListener(new ZoomInClickListener(this));
		
		View btnZoomOut = sizeBoxView.findViewById(R.id.btnZoomOut);
		btnZoomOut.setOnClickListener(new NewsDetailZoomOutListener(this));
	}
}
