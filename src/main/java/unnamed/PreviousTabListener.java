/*
 * On click, moves the tab strip's pager back one page; on the first page it asks for -1, which
 * ViewPager clamps to 0.
 */
package unnamed;

import android.support.v4.view.PagerTabStrip;
import android.view.View;

public final class PreviousTabListener implements View.OnClickListener
{
    private PagerTabStrip tabStrip;

    public PreviousTabListener(PagerTabStrip strip)
    {
        tabStrip = strip;
    }

    @Override
    public final void onClick(View view)
    {
        tabStrip.mPager.setCurrentItem(tabStrip.mPager.mCurItem - 1);
    }
}
