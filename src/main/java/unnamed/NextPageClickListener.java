/*
 * Click listener that advances the pager behind the given tab strip by one page from its current
 * item.
 */
package unnamed;

import android.support.v4.view.PagerTabStrip;
import android.view.View;

public final class NextPageClickListener implements View.OnClickListener {

  private PagerTabStrip pagerStrip;
  
  public NextPageClickListener(final PagerTabStrip v) {
    pagerStrip = v;
  }
  
  
  @Override
  public void onClick(final View v) {
    pagerStrip.mPager.setCurrentItem(pagerStrip.mPager.mCurItem + 1);
  }
}
