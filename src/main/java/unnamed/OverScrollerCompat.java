/*
 * Casts each Object argument to OverScroller and forwards the call, so passing anything else
 * throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * Static helpers that operate on an OverScroller passed around as a plain Object.
 */
class OverScrollerCompat
{
    public static Object create(Context context, Interpolator interpolator)
    {
        // A null interpolator falls back to OverScroller's own default.
        if (interpolator != null)
            return new OverScroller(context, interpolator);

        return new OverScroller(context);
    }

    public static boolean isFinished(Object scroller)
    {
        return ((OverScroller) scroller).isFinished();
    }

    public static int getCurrX(Object scroller)
    {
        return ((OverScroller) scroller).getCurrX();
    }

    public static int getCurrY(Object scroller)
    {
        return ((OverScroller) scroller).getCurrY();
    }

    public static boolean computeScrollOffset(Object scroller)
    {
        // Returns true while a scroll is running and advances the current position; call it before
        // reading getCurrX or getCurrY on each frame.
        return ((OverScroller) scroller).computeScrollOffset();
    }

    /**
     * dx and dy are offsets from the start point, so the final position is start plus delta.
     */
    public static void startScroll(Object scroller, int startX, int startY, int dx, int dy, int duration)
    {
        ((OverScroller) scroller).startScroll(startX, startY, dx, dy, duration);
    }

    public static void abortAnimation(Object scroller)
    {
        ((OverScroller) scroller).abortAnimation();
    }

    public static int getFinalX(Object scroller)
    {
        return ((OverScroller) scroller).getFinalX();
    }

    public static int getFinalY(Object scroller)
    {
        return ((OverScroller) scroller).getFinalY();
    }
}
