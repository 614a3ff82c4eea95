/*
 * Orders ViewPager.if_ items by ascending ˊ value using subtraction. Both arguments must be of
 * that type, or the cast throws ClassCastException.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import java.util.Comparator;

public final class PagePositionComparator
  implements Comparator
{
  @Override
  public final int compare(Object lhs, Object rhs)
  {
    ViewPager.if_ left = (ViewPager.if_)lhs;
    ViewPager.if_ right = (ViewPager.if_)rhs;
    return left.ˊ - right.ˊ;
  }
}
