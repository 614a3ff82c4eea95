package unnamed;

import android.view.ViewConfiguration;

/**
 * Helper for reading values from {@link ViewConfiguration}.
 */
class ViewConfigHelper {

    /**
     * Returns the paging touch slop already scaled for screen density, in pixels.
     */
    public static int getPagingTouchSlop(ViewConfiguration configuration) {
        return configuration.getScaledPagingTouchSlop();
    }

}
