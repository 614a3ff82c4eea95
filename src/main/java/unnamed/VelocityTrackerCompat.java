/*
 * Reads velocity per pointer on all API levels by choosing one implementation when the class
 * loads. On API 11 and above, the pointer id goes to VelocityTrackerCompatHoneycomb. Below that,
 * the id is ignored and the tracker's single velocity is returned. As with the platform tracker,
 * computeCurrentVelocity must have run first.
 */
package unnamed;

import android.os.Build;
import android.view.VelocityTracker;

public class VelocityTrackerCompat
{
  /**
   * Chosen once in the static initializer; SDK_INT does not change while the app runs.
   */
  static VelocityImpl impl = Build.VERSION.SDK_INT >= 11 ? new VelocityTrackerCompat.HoneycombVelocityImpl() : new VelocityTrackerCompat.BaseVelocityImpl();

  public static float getXVelocity(VelocityTracker paramVelocityTracker, int paramInt)
  {
    return impl.getXVelocity(paramVelocityTracker, paramInt);
  }

  public static float getYVelocity(VelocityTracker paramVelocityTracker, int paramInt)
  {
    return impl.getYVelocity(paramVelocityTracker, paramInt);
  }

  static class HoneycombVelocityImpl
    implements VelocityTrackerCompat.VelocityImpl
  {
    @Override
    public float getXVelocity(VelocityTracker paramVelocityTracker, int paramInt)
    {
      return VelocityTrackerCompatHoneycomb.getXVelocity(paramVelocityTracker, paramInt);
    }

    @Override
    public float getYVelocity(VelocityTracker paramVelocityTracker, int paramInt)
    {
      return VelocityTrackerCompatHoneycomb.getYVelocity(paramVelocityTracker, paramInt);
    }
  }

  static class BaseVelocityImpl
    implements VelocityTrackerCompat.VelocityImpl
  {
    @Override
    public float getXVelocity(VelocityTracker paramVelocityTracker, int paramInt)
    {
      // paramInt is ignored here, so every pointer id gets the same value.
      return paramVelocityTracker.getXVelocity();
    }

    @Override
    public float getYVelocity(VelocityTracker paramVelocityTracker, int paramInt)
    {
      return paramVelocityTracker.getYVelocity();
    }
  }

  static abstract interface VelocityImpl
  {
    public abstract float getXVelocity(VelocityTracker paramVelocityTracker, int paramInt);

    public abstract float getYVelocity(VelocityTracker paramVelocityTracker, int paramInt);
  }
}
