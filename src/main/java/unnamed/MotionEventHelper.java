/*
 * Static pass-throughs to MotionEvent: each method forwards its arguments to the MotionEvent call
 * of the same name and returns the result unchanged; findPointerIndex's argument is a pointer id.
 */
package unnamed;

import android.view.MotionEvent;

class MotionEventHelper {
    public static int findPointerIndex(MotionEvent ev, int index) {
        return ev.findPointerIndex(index);
    }

    public static int getPointerId(MotionEvent ev, int index) {
        return ev.getPointerId(index);
    }

    public static float getX(MotionEvent event, int i) {
        return event.getX(i);
    }

    public static float getY(MotionEvent event, int i) {
        return event.getY(i);
    }

    public static int getPointerCount(MotionEvent ev) {
        return ev.getPointerCount();
    }
}
