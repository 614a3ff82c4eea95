/*
 * Result listener for one category's download in the main screen's chain of content updates. On
 * success it copies the remaining categories and drops the one just handled. It then posts a
 * ContentUpdatesRunnable, holding this listener, the shorter list and the data version, to the
 * main screen's handler. A false result posts nothing, which ends the chain.
 */
package unnamed;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * Once a category is downloaded, starts the content update of the categories left.
 */
public final class NextCategoryUpdateListener implements AppUpdater.ResultListener {
	public ActivityMain activity;
	private ArrayList items;
	private CategoryHelper.Category removedItem;
	private String dataVersion;
	/**
	 * Copies of dimension resource ids; onResult never reads them.
	 */
	public static final int fd_buttonPadding = R.dimen.fd_buttonPadding;
	public static final int fd_cornerRadius = R.dimen.fd_cornerRadius;

	public NextCategoryUpdateListener(ActivityMain activity, ArrayList items,
			CategoryHelper.Category item, String dataVersion) {
		this.activity = activity;
		this.items = items;
		this.removedItem = item;
		this.dataVersion = dataVersion;
	}

	/**
	 * Leaves every field null, so onResult(true) needs the four-argument constructor.
	 */
	public NextCategoryUpdateListener() {
	}

	@Override
	public final void onResult(boolean result) {
		if (result) {
			// A copy is edited, so the items list given to the constructor is never changed. The
			// copy goes to ContentUpdatesRunnable on the activity's handler.
			ArrayList updatedList = new ArrayList();
			updatedList.addAll(items);
			// Drops only the first element equal to removedItem. If the item is absent, nothing is
			// dropped.
			updatedList.remove(removedItem);
			Runnable runnable = new ContentUpdatesRunnable(this, updatedList, dataVersion);
			ActivityMain.getHandler(activity).post(runnable);

		}
	}
}
