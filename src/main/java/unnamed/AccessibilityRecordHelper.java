/*
 * Static bridge that casts an untyped record to the platform AccessibilityRecord and forwards each
 * call, so the platform type appears only in this class.
 */
package unnamed;

import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordHelper
{
  public static Object obtain()
  {
    return AccessibilityRecord.obtain();
  }

  /**
   * Passing an object that is not an AccessibilityRecord throws ClassCastException at this cast.
   */
  public static void setFromIndex(Object paramObject, int paramInt)
  {
    ((AccessibilityRecord)paramObject).setFromIndex(paramInt);
  }

  public static void setItemCount(Object paramObject, int paramInt)
  {
    ((AccessibilityRecord)paramObject).setItemCount(paramInt);
  }

  public static void setScrollable(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityRecord)paramObject).setScrollable(paramBoolean);
  }

  public static void setToIndex(Object paramObject, int paramInt)
  {
    ((AccessibilityRecord)paramObject).setToIndex(paramInt);
  }
}
