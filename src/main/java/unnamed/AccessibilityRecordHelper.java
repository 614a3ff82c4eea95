package unnamed;

import android.view.accessibility.AccessibilityRecord;

class AccessibilityRecordHelper
{
  public static Object obtain()
  {
    return AccessibilityRecord.obtain();
  }

  public static void setFromIndex2(Object paramObject, int paramInt)
  {
    ((AccessibilityRecord)paramObject).setFromIndex(paramInt);
  }

  public static void setItemCount2(Object paramObject, int paramInt)
  {
    ((AccessibilityRecord)paramObject).setItemCount(paramInt);
  }

  public static void setScrollable2(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityRecord)paramObject).setScrollable(paramBoolean);
  }

  public static void setToIndex2(Object paramObject, int paramInt)
  {
    ((AccessibilityRecord)paramObject).setToIndex(paramInt);
  }
}
