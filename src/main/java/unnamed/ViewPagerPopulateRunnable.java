/*
 * Runnable that calls ViewPager.___3 on the held pager, then passes the pager's ˋ to its ___9, in
 * that order.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public final class ViewPagerPopulateRunnable implements Runnable {
    
    private ViewPager pager;
    
    public ViewPagerPopulateRunnable(ViewPager pager) {
        this.pager = pager;
    }
    
    @Override
    public final void run() {
        ViewPager.___3(pager);
        pager.___9(pager.ˋ);
    }
    
}
