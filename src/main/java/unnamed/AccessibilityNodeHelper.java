/*
 * Static helpers that cast an untyped node to AccessibilityNodeInfo and read or set whether it is
 * visible to the user, whether it has accessibility focus, and its movement granularities; passing
 * any other object throws ClassCastException.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityNodeHelper {
	public static boolean isVisibleToUser(Object info) {
		return ((AccessibilityNodeInfo) info).isVisibleToUser();
	}

	public static void setVisibleToUser(Object info, boolean isVisible) {
		((AccessibilityNodeInfo) info).setVisibleToUser(isVisible);
	}

	/**
	 * granularities is a bit mask of the AccessibilityNodeInfo MOVEMENT_GRANULARITY_ flags and is
	 * stored as given.
	 */
	public static void setMovementGranularities(Object info, int granularities) {
		((AccessibilityNodeInfo) info).setMovementGranularities(granularities);
	}

	public static int getMovementGranularities(Object info) {
		return ((AccessibilityNodeInfo) info).getMovementGranularities();
	}

	public static boolean isAccessibilityFocused(Object info) {
		return ((AccessibilityNodeInfo) info).isAccessibilityFocused();
	}

	public static void setAccessibilityFocused(Object info, boolean focused) {
		((AccessibilityNodeInfo) info).setAccessibilityFocused(focused);
	}
}
