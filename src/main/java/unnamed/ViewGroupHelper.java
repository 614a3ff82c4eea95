/*
 * Static pass-through that sets whether a ViewGroup splits touch events among its children.
 */
package unnamed;

import android.view.ViewGroup;

class ViewGroupHelper
{
  public static void setMotionEventSplittingEnabled(ViewGroup group, boolean enabled)
  {
    group.setMotionEventSplittingEnabled(enabled);
  }
}
