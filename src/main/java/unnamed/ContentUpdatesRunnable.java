/*
 * Wraps one call to ActivityMain.downloadContentUpdates as a Runnable, for code that posts or
 * schedules it.
 */
package unnamed;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

/**
 * Defers ActivityMain.downloadContentUpdates with the stored items and data version until run; owner.activity is
 * read at that time.
 */
public final class ContentUpdatesRunnable implements Runnable
{
	private NextCategoryUpdateListener owner;
	private final ArrayList items;
	private final String dataVersion;
	
	public ContentUpdatesRunnable(NextCategoryUpdateListener owner, ArrayList items, String dataVersion)
	{
		this.owner = owner;
		// The caller's list is kept rather than copied, so changes made to it before run are seen.
		this.items = items;
		this.dataVersion = dataVersion;
	}
	
	@Override
	public final void run()
	{
		ActivityMain.downloadContentUpdates(owner.activity, items, dataVersion);
	}
}
