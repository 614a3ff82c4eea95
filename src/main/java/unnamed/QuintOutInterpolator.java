/*
 * Eases out with a fifth-power curve, f(x) = (x-1)^5 + 1.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 5次のイーズアウト補間です。
 */
public final class QuintOutInterpolator implements Interpolator {
    
    @Override
    public final float getInterpolation(final float input) {
        final float t = input - 1.0f;
        // 0 maps to 0, 1 maps to 1, and 0.5 maps to 0.96875.
        return t * t * t * t * t + 1.0f;
    }
    
}
