package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;

/**
 * Helper for accessing features in {@link android.widget.EdgeEffect}.
 */
public class EdgeEffectCompat {
    /**
     * Chosen once when the class loads, from the running SDK level, and shared by every instance.
     */
    private static EdgeEffectImpl IMPL;
    static {
        final int version = Build.VERSION.SDK_INT;
        // android.widget.EdgeEffect exists from API 14. Only the API 14 implementation refers to
        // EdgeEffectApi14, so older devices never load EdgeEffect and get no-op behaviour instead.
        if (version >= 14) {
            IMPL = new EdgeEffectApi14Impl();
        } else {
            IMPL = new EdgeEffectBaseImpl();
        }
    }
    
    /**
     * Every method takes the effect as Object, so this interface never names the EdgeEffect type.
     */
    interface EdgeEffectImpl {
        public Object create(Context context);
        public boolean isFinished(Object edgeEffect);
        public void setSize(Object edgeEffect, int width, int height);
        public boolean onPull(Object edgeEffect, float deltaDistance);
        public boolean onRelease(Object edgeEffect);
        public void finish(Object edgeEffect);
        public boolean draw(Object edgeEffect, Canvas canvas);
    }

    // Fallback implementation for API levels below 14.
    static class EdgeEffectBaseImpl implements EdgeEffectImpl {
        @Override
        public Object create(Context context) {
            // There is no platform effect, so the effect field stays null and the other methods
            // here ignore it.
            return null;
        }

        @Override
        public boolean isFinished(Object edgeEffect) {
            // Always finished, because nothing is ever animated or drawn.
            return true;
        }

        @Override
        public void setSize(Object edgeEffect, int width, int height) {
        }

        @Override
        public boolean onPull(Object edgeEffect, float deltaDistance) {
            // Returns false to tell the caller that no platform effect took the pull.
            return false;
        }

        @Override
        public boolean onRelease(Object edgeEffect) {
            return false;
        }

        @Override
        public void finish(Object edgeEffect) {
        }

        @Override
        public boolean draw(Object edgeEffect, Canvas canvas) {
            return false;
        }
    }

    // API 14+ implementation.
    static class EdgeEffectApi14Impl implements EdgeEffectImpl {
        @Override
        public Object create(Context context) {
            return EdgeEffectApi14.create(context);
        }

        @Override
        public boolean isFinished(Object edgeEffect) {
            return EdgeEffectApi14.isFinished(edgeEffect);
        }

        @Override
        public void setSize(Object edgeEffect, int width, int height) {
            EdgeEffectApi14.setSize(edgeEffect, width, height);
        }

        @Override
        public boolean onPull(Object edgeEffect, float deltaDistance) {
            return EdgeEffectApi14.onPull(edgeEffect, deltaDistance);
        }

        @Override
        public boolean onRelease(Object edgeEffect) {
            return EdgeEffectApi14.onRelease(edgeEffect);
        }

        @Override
        public void finish(Object edgeEffect) {
            EdgeEffectApi14.finish(edgeEffect);
        }

        @Override
        public boolean draw(Object edgeEffect, Canvas canvas) {
            return EdgeEffectApi14.draw(edgeEffect, canvas);
        }
    }

    /**
     * Holds a platform EdgeEffect on API 14 and above, and null below. It is only passed back to
     * IMPL.
     */
    private Object effect;
    
    /**
     * Creates the platform edge effect for the given context; below API 14 there is none.
     */
    public EdgeEffectCompat(Context context) {
        effect = IMPL.create(context);
    }
    
    /**
     * @return true if the edge effect has finished; always true below API 14.
     */
    public boolean isFinished() {
        return IMPL.isFinished(effect);
    }

    /**
     * Set the size of this edge effect in pixels.
     * 
     * @param width Effect width in pixels
     * @param height Effect height in pixels
     */
    public void setSize(int width, int height) {
        IMPL.setSize(effect, width, height);
    }

    /**
     * Passes a pull away from the edge on to the effect.
     *
     * @param deltaDistance Change in distance since the last call.
     * @return true if the pull was passed to a platform edge effect
     */
    public boolean onPull(float deltaDistance) {
        return IMPL.onPull(effect, deltaDistance);
    }

    /**
     * Call when the object is released after being pulled.
     *
     * @return whether the effect is finished after the release
     */
    public boolean onRelease() {
        return IMPL.onRelease(effect);
    }

    /**
     * Finishes the edge effect.
     */
    public void finish() {
        IMPL.finish(effect);
    }

    /**
     * Draw into the provided canvas.
     *
     * @param canvas Canvas to draw into
     * @return the result of the platform draw call; false below API 14
     */
    public boolean draw(Canvas canvas) {
        return IMPL.draw(effect, canvas);
    }
}
