/*
 * Static wrappers that cast an untyped Object to android.widget.EdgeEffect and forward each call
 * to it, letting callers hold the effect as a plain Object; passing anything that is not an
 * EdgeEffect throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

class EdgeEffectApi14 {
    public static Object create(Context context) {
        return new EdgeEffect(context);
    }

    public static boolean isFinished(Object edgeEffect) {
        return ((EdgeEffect) edgeEffect).isFinished();
    }

    public static void setSize(Object edgeEffect, int width, int height) {
        ((EdgeEffect) edgeEffect).setSize(width, height);
    }

    /**
     * Always reports true, because the platform onPull call itself returns nothing.
     */
    public static boolean onPull(Object edgeEffect, float deltaDistance) {
        ((EdgeEffect) edgeEffect).onPull(deltaDistance);
        return true;
    }

    /**
     * Reports whether the effect is finished right after the release, not whether the release
     * changed anything.
     */
    public static boolean onRelease(Object edgeEffect) {
        final EdgeEffect effect = (EdgeEffect) edgeEffect;
        effect.onRelease();
        return effect.isFinished();
    }

    public static void finish(Object edgeEffect) {
        ((EdgeEffect) edgeEffect).finish();
    }

    public static boolean draw(Object edgeEffect, Canvas canvas) {
        return ((EdgeEffect) edgeEffect).draw(canvas);
    }
}
