package unnamed;

import android.support.v4.view.ViewPager;

import java.util.Comparator;

public final class PagePositionComparator
  implements Comparator
{
  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    ViewPager.if_ localif1 = (ViewPager.if_)paramObject1;
    ViewPager.if_ localif2 = (ViewPager.if_)paramObject2;
    return localif1.ˊ - localif2.ˊ;
  }
}
