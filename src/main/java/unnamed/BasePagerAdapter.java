package unnamed;

import android.database.DataSetObservable;
import android.support.v4.view.ViewPager;
import android.view.View;

/** Pager için sayfa öğelerini sağlayan temel adaptör.
 */
public abstract class BasePagerAdapter {
  /**
   * Created once per adapter in the constructor and public, so observers register on it directly.
   */
  public DataSetObservable observable_;

  /** Gözlemciyi oluşturur.
   *
   */
  public BasePagerAdapter() {
	  observable_ = new DataSetObservable();
  }

  /** Count.
   * @return int değer
   */
  public abstract int getCount();

  /** View'in verilen öğeye ait olup olmadığını verir.
   * @param view view
   * @param object object
   * @return boolean değer
   */
  public abstract boolean isViewFromObject(View view, PageItem object);

  /** Start update.
   */
  public void startUpdate() {

  }

  /** Verilen konum için öğe üretir.
   * @param container container
   * @param position position
   * @return öğe
   */
  public PageItem instantiateItem(final ViewPager container, final int position) {
    // instantiateItem and destroyItem are not abstract but throw UnsupportedOperationException, so
    // every subclass used by a pager must override both.
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  /** Öğeyi yok eder.
   * @param object object
   */
  public void destroyItem(final PageItem object) {
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  /** Done.
   * @param item item
   */
  public void finishUpdate(final PageItem item) {

  }
}
