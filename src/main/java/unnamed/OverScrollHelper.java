/*
 * Returns the given view's over-scroll mode as the view reports it.
 */
package unnamed;

import android.view.View;

class OverScrollHelper {

	public static int getOverScrollMode(View v) {
		return v.getOverScrollMode();
	}
}
