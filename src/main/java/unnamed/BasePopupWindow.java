/*
 * Wraps one PopupWindow created at construction. Subclasses pass their view to setContentView,
 * then call preShow before showing, which reapplies that view together with the size, focus and
 * touch settings. The window manager is fetched once, for subclasses to use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow holder for popups built from a content view: a touch outside the window closes
 * it, and a subclass that is a PopupWindow.OnDismissListener hears when the window closes.
 */
public class BasePopupWindow {
	protected Context context;
	public PopupWindow popupWindow;
	public WindowManager windowManager;
	private View rootView;

	public BasePopupWindow(Context context) {
		this.context = context;
		popupWindow = new PopupWindow(context);
		// Every touch on the window passes through OutsideTouchDismissListener, which is given
		// this holder.
		popupWindow.setTouchInterceptor(new OutsideTouchDismissListener(this));
		// The check is made on this object, so a subclass that implements OnDismissListener is
		// registered without any extra call.
		if (this instanceof PopupWindow.OnDismissListener) {
			popupWindow.setOnDismissListener((PopupWindow.OnDismissListener) this);
		}
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Readies the window before it is shown: a transparent background (the content draws its
	 * own), sized to its content, focusable and closed by outside touches.
	 */
	protected void preShow() {
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Uses the view kept by setContentView, so setContentView must run before preShow, or null
		// is passed as the content.
		popupWindow.setContentView(rootView);
	}

	public void setContentView(View root) {
		rootView = root;
		popupWindow.setContentView(root);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
