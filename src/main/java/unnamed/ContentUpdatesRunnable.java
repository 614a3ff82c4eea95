package unnamed;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

/**
 * Defers ActivityMain.downloadContentUpdates with the stored items and title until run; owner.activity is
 * read at that time.
 */
public final class ContentUpdatesRunnable implements Runnable
{
	private NextCategoryUpdateListener owner;
	private final ArrayList items;
	private final String title;
	
	public ContentUpdatesRunnable(NextCategoryUpdateListener owner, ArrayList items, String title)
	{
		this.owner = owner;
		this.items = items;
		this.title = title;
	}
	
	@Override
	public final void run()
	{
		ActivityMain.downloadContentUpdates(owner.activity, items, title);
	}
}
