/*
 * Pager adapter that creates a GalleryImageFragment for each page from that entry of pages; the
 * page count is fixed from the array length at construction.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class GalleryPagerAdapter extends FragmentPagerAdapter {
	private int[] pages;
	private int pageCount;

	public GalleryPagerAdapter(FragmentManager fragmentManager, int[] pages) {
		super(fragmentManager);
		this.pages = pages;
		// Later changes to the array's contents still show, but its length is read only once,
		// here.
		this.pageCount = pages.length;
	}

	@Override
	public final GalleryImageFragment getItem(int position) {
		// The position wraps modulo the page count, so position 5 with 3 pages shows pages[2].
		// Empty pages would throw.
		return GalleryImageFragment.newInstance(pages[position
				% pageCount]);
	}

	@Override
	public final int getCount() {
		return pageCount;
	}
}
