package unnamed;

import android.view.KeyEvent;

class KeyTrackingHelper {

	/**
	 * starts tracking the given key event
	 *
	 * @param keyEvents the key event to track
	 */
	public static void startKeyTracking(final KeyEvent keyEvents) {
		// A tracked key down lets a later long press and its key up be reported for this key.
		keyEvents.startTracking();
	}
}
