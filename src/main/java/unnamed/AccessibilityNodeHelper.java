package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Every node is passed as Object and cast to AccessibilityNodeInfo, so any other type throws
 * ClassCastException. These calls need API level 16 or later.
 */
class AccessibilityNodeHelper {
	public static boolean isVisibleToUser2(Object oNodeTask) {
		return ((AccessibilityNodeInfo) oNodeTask).isVisibleToUser();
	}

	public static void setVisibleToUser2(Object oNodeTask, boolean isVisible) {
		((AccessibilityNodeInfo) oNodeTask).setVisibleToUser(isVisible);
	}

	public static void setMovementGranularities2(Object oNodeTask, int granularities) {
		((AccessibilityNodeInfo) oNodeTask).setMovementGranularities(granularities);
	}

	public static int getMovementGranularities2(Object oNodeTask) {
		return ((AccessibilityNodeInfo) oNodeTask).getMovementGranularities();
	}

	public static boolean isAccessibilityFocused2(Object oNodeTask) {
		return ((AccessibilityNodeInfo) oNodeTask).isAccessibilityFocused();
	}

	public static void setAccessibilityFocused2(Object oNodeTask, boolean isVisible) {
		((AccessibilityNodeInfo) oNodeTask).setAccessibilityFocused(isVisible);
	}
}
