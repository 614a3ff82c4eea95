/*
 * Clicking shows a small font-size popup just below the clicked view, on the fatwa item screen.
 * Its zoom-in and zoom-out buttons get listeners that hold this object and, through it, the
 * activity.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class FontSizePopupListener implements View.OnClickListener {

    final ActivityFatwaItem activity;

    public FontSizePopupListener(ActivityFatwaItem activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        LayoutInflater inflater = LayoutInflater.from(ActivityFatwaItem.getActivity(activity));
        View popupLayout = inflater.inflate(R.layout.frag_qna_font_size_box, null, false);

        // Passing 0 for both specs means unspecified, so the measured size is the layout's own
        // size. That size is needed before showing, both to size the window and to center it.
        popupLayout.measure(0, 0);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup is centered under the view. For a view at x=100, 60 wide, and a popup 200
        // wide, x = 100 + 30 - 100 = 30. The y value puts the popup's top at the view's bottom
        // edge.
        int x = location[0] + (v.getWidth() / 2) - (popupLayout.getMeasuredWidth() / 2);
        int y = location[1] + v.getHeight();

        PopupWindow window = new PopupWindow(popupLayout);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setFocusable(true);
        window.setHeight(popupLayout.getMeasuredHeight());
        window.setWidth(popupLayout.getMeasuredWidth());
        window.setAnimationStyle(R.style.fontSizeBox);
        // The root view is looked up again on each click and stored on the activity, then used as
        // the parent for showAtLocation.
        activity.rootView = activity.findViewById(R.id.talifat_root);
        window.showAtLocation(activity.rootView, Gravity.TOP | Gravity.LEFT, x, y);

        popupLayout.findViewById(R.id.btnZoomIn).setOnClickListener(new ZoomInClickListener(this));
        popupLayout.findViewById(R.id.btnZoomOut).setOnClickListener(new ZoomOutClickListener(this));
    }
}
