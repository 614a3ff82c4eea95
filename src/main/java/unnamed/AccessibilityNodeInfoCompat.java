/*
 * Static wrappers that take an accessibility node typed as Object, cast it to the platform
 * AccessibilityNodeInfo and forward each call unchanged. Callers can hold nodes without naming the
 * platform type. Every method casts its first argument, so passing any other object throws
 * ClassCastException. No wrapper adds checks, defaults or conversions of its own. A node made by
 * obtain belongs to the caller until recycle2 returns it to the platform's pool.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

class AccessibilityNodeInfoCompat
{
  /**
   * Returns a node from the platform's pool that copies the given one; it must later go through
   * recycle2 like any obtained node.
   */
  public static Object obtain(Object paramObject)
  {
    return AccessibilityNodeInfo.obtain((AccessibilityNodeInfo)paramObject);
  }

  /**
   * The int is one bit of the platform's action mask; adding a bit that is already set leaves the
   * mask unchanged.
   */
  public static void addAction2(Object paramObject, int paramInt)
  {
    ((AccessibilityNodeInfo)paramObject).addAction(paramInt);
  }

  public static void addChild2(Object paramObject, View paramView)
  {
    ((AccessibilityNodeInfo)paramObject).addChild(paramView);
  }

  /**
   * Returns all actions OR-ed into one mask, so one action is tested with a bitwise AND, for
   * example (getActions2(node) & bit) != 0.
   */
  public static int getActions2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).getActions();
  }

  /**
   * Fills the caller's Rect instead of returning a new one, so one Rect can be reused across
   * calls; its old contents are overwritten.
   */
  public static void getBoundsInParent2(Object paramObject, Rect paramRect)
  {
    ((AccessibilityNodeInfo)paramObject).getBoundsInParent(paramRect);
  }

  public static void getBoundsInScreen2(Object paramObject, Rect paramRect)
  {
    ((AccessibilityNodeInfo)paramObject).getBoundsInScreen(paramRect);
  }

  /**
   * These CharSequence getters can return null when the node has no such value set, so callers
   * must check before use.
   */
  public static CharSequence getClassName2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).getClassName();
  }

  public static CharSequence getContentDescription2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).getContentDescription();
  }

  public static CharSequence getPackageName2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).getPackageName();
  }

  public static CharSequence getText2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).getText();
  }

  public static boolean isCheckable2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isCheckable();
  }

  /**
   * The checked state only carries meaning when isCheckable2 reports true for the same node.
   */
  public static boolean isChecked2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isChecked();
  }

  public static boolean isClickable2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isClickable();
  }

  public static boolean isEnabled2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isEnabled();
  }

  public static boolean isFocusable2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isFocusable();
  }

  public static boolean isFocused2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isFocused();
  }

  public static boolean isLongClickable2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isLongClickable();
  }

  public static boolean isPassword2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isPassword();
  }

  public static boolean isScrollable2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isScrollable();
  }

  public static boolean isSelected2(Object paramObject)
  {
    return ((AccessibilityNodeInfo)paramObject).isSelected();
  }

  /**
   * The setters change only this node object and leave the View it describes as it is.
   */
  public static void setBoundsInParent2(Object paramObject, Rect paramRect)
  {
    ((AccessibilityNodeInfo)paramObject).setBoundsInParent(paramRect);
  }

  public static void setBoundsInScreen2(Object paramObject, Rect paramRect)
  {
    ((AccessibilityNodeInfo)paramObject).setBoundsInScreen(paramRect);
  }

  public static void setClassName2(Object paramObject, CharSequence paramCharSequence)
  {
    ((AccessibilityNodeInfo)paramObject).setClassName(paramCharSequence);
  }

  public static void setClickable2(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityNodeInfo)paramObject).setClickable(paramBoolean);
  }

  public static void setContentDescription2(Object paramObject, CharSequence paramCharSequence)
  {
    ((AccessibilityNodeInfo)paramObject).setContentDescription(paramCharSequence);
  }

  public static void setEnabled2(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityNodeInfo)paramObject).setEnabled(paramBoolean);
  }

  public static void setFocusable2(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityNodeInfo)paramObject).setFocusable(paramBoolean);
  }

  public static void setFocused2(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityNodeInfo)paramObject).setFocused(paramBoolean);
  }

  public static void setLongClickable2(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityNodeInfo)paramObject).setLongClickable(paramBoolean);
  }

  public static void setPackageName2(Object paramObject, CharSequence paramCharSequence)
  {
    ((AccessibilityNodeInfo)paramObject).setPackageName(paramCharSequence);
  }

  /**
   * setParent2, setSource2 and addChild2 link the node to Views; building a tree takes one
   * addChild2 call per child view.
   */
  public static void setParent2(Object paramObject, View paramView)
  {
    ((AccessibilityNodeInfo)paramObject).setParent(paramView);
  }

  public static void setScrollable3(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityNodeInfo)paramObject).setScrollable(paramBoolean);
  }

  public static void setSelected2(Object paramObject, boolean paramBoolean)
  {
    ((AccessibilityNodeInfo)paramObject).setSelected(paramBoolean);
  }

  public static void setSource2(Object paramObject, View paramView)
  {
    ((AccessibilityNodeInfo)paramObject).setSource(paramView);
  }

  /**
   * After recycle2 the node is back in the pool and must not be used again, since a later obtain
   * may hand the same object to another caller.
   */
  public static void recycle2(Object paramObject)
  {
    ((AccessibilityNodeInfo)paramObject).recycle();
  }
}
