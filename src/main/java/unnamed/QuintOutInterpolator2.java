/*
 * Quintic ease-out: (x-1)^5 + 1, mapping 0 to 0 and 1 to 1.
 */
package unnamed;

import android.view.animation.Interpolator;

final class QuintOutInterpolator2 implements Interpolator {

  @Override
  public final float getInterpolation(float x) {
    x -= 1.0F;
    return x * x * x * x * x + 1.0F;
  }
}
