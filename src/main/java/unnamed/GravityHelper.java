/*
 * Converts a gravity value to an absolute one through an implementation chosen once, when the
 * class loads, by the device's SDK level. API 17 and above delegate to GravityCompatApi17; older
 * levels only clear the relative bit and ignore layoutDirection.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;

public class GravityHelper {
    interface GravityImpl {
        int getAbsoluteGravity(int gravity, int layoutDirection);
    }

    static class ApiV17Impl implements GravityImpl {
        @Override
        public int getAbsoluteGravity(int gravity, int layoutDirection) {
            return GravityCompatApi17.getAbsoluteGravity(gravity, layoutDirection);
        }
    }

    static class BaseImpl implements GravityImpl {
        @Override
        public int getAbsoluteGravity(int gravity, int layoutDirection) {
            // 相対方向フラグを落とす
            return gravity & ~Gravity.RELATIVE_LAYOUT_DIRECTION;
        }
    }

    /**
     * Set in the static block before any call can reach it.
     */
    static GravityImpl impl;
    static {
        if (Build.VERSION.SDK_INT >= 17) {
            impl = new ApiV17Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return impl.getAbsoluteGravity(gravity, layoutDirection);
    }
}
