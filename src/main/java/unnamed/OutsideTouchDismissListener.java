/*
 * Dismisses the holder's popup window on a touch outside it and consumes that event; every other
 * touch event returns false and passes on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchDismissListener implements View.OnTouchListener {
	private BasePopupWindow holder;
	
	public OutsideTouchDismissListener(BasePopupWindow holder) {
		this.holder = holder;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			holder.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
