/*
 * Reads pointer data from MotionEvents through one implementation chosen once, when the class
 * loads. The static accessors forward to that shared instance. The action helpers decode the
 * packed action value with fixed bit masks and do not use the implementation.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

public class MotionEventCompat {

    /**
     * The low byte holds the masked action and the next byte holds the pointer index. For example,
     * an action value of 0x0105 gives a masked action of 5 and an index of (0x0105 & 0xff00) >> 8
     * = 1.
     */
    public static final int ACTION_MASK = 0xff;
	public static final int ACTION_POINTER_ID_MASK = 0xff00;
	public static final int ACTION_POINTER_ID_SHIFT = 8;
	
	public static int getActionMasked(MotionEvent event) {
	    return event.getAction() & ACTION_MASK;
	}
	
	public static int getActionIndex(MotionEvent event) {
		return (event.getAction() & ACTION_POINTER_ID_MASK) >> ACTION_POINTER_ID_SHIFT;
	}

    /**
     * The implementation is set exactly once, in the static block below, and every pointer
     * accessor reads it.
     */
    static MotionEventCompatImpl impl;
    static {
        // multi-pointer support is only available from API level 5 on
        final int version = Build.VERSION.SDK_INT;
        // At SDK level 5 and above, calls go to the multi-pointer implementation. Below that, they
        // go to the single-pointer fallback.
        if (version >= 5) {
        	impl = new HoneycombMotionEventCompat(); 
       	} else {
            impl = new BaseMotionEventCompat();
        }
    }
	
    public static int findPointerIndex(MotionEvent event, int pointerId) {
        return impl.findPointerIndex(event, pointerId); 
    }
        

    public static int getPointerId(MotionEvent event, int pointerIndex) {
        return impl.getPointerId(event, pointerIndex);
    }

    public static float getX(MotionEvent event, int pointerIndex) {
        return impl.getX(event, pointerIndex);
    }

    public static float getY(MotionEvent event, int pointerIndex) {
        return impl.getY(event, pointerIndex);
    }

    public static int getPointerCount(MotionEvent event) {
    	return impl.getPointerCount(event);
    }

    /**
     * Both implementations take the same arguments, so the public accessors never need to know
     * which one was chosen.
     */
    static interface MotionEventCompatImpl {

        public int findPointerIndex(MotionEvent event, int pointerId); 
        
        public int getPointerId(MotionEvent event, int pointerIndex);

        public float getX(MotionEvent event, int pointerIndex);

        public float getY(MotionEvent event, int pointerIndex);

        public int getPointerCount(MotionEvent event);
    
    }

    /**
     * Treats every event as having exactly one pointer, whose id and index are both 0.
     */
    static class BaseMotionEventCompat implements MotionEventCompatImpl {

        @Override
        public int findPointerIndex(MotionEvent event, int pointerId) {
            // Pointer id 0 maps to index 0. Any other id returns -1, meaning the pointer was not
            // found.
            return pointerId == 0 ? 0 : -1;
        }

        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            // Any index other than 0 throws instead of returning a value, and getX and getY below
            // do the same.
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }

            return 0;
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }

            return event.getX();
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            if (pointerIndex != 0) {
                throw new IndexOutOfBoundsException("Pre-Eclair does not support multiple pointers");
            }
            
            return event.getY();
        }

        @Override
        public int getPointerCount(MotionEvent event) {
        	return 1;
        }

    }

    /**
     * Each method forwards its arguments unchanged to MotionEventHelper.
     */
    static class HoneycombMotionEventCompat implements MotionEventCompatImpl {

        @Override
        public int findPointerIndex(MotionEvent event, int pointerId) {
            return MotionEventHelper.findPointerIndex(event, pointerId);
        }

        @Override
        public int getPointerId(MotionEvent event, int pointerIndex) {
            return MotionEventHelper.getPointerId(event, pointerIndex);
        }

        @Override
        public float getX(MotionEvent event, int pointerIndex) {
            return MotionEventHelper.getX(event, pointerIndex);
        }

        @Override
        public float getY(MotionEvent event, int pointerIndex) {
            return MotionEventHelper.getY(event, pointerIndex);
        }
        
        @Override
        public int getPointerCount(MotionEvent event) {
        	return MotionEventHelper.getPointerCount(event);
        }
    }
    
}
