/*
 * Abstract content store: subclasses fetch items by key, report counts, and add entries for a
 * user.
 */
package unnamed;

public abstract class ContentStore {

	public abstract ContentItem getItem(ContentKey key);

	public abstract int getCount();

	public abstract int getTotal();

	public abstract ContentItem getLatest(ContentKey key);

	public abstract ContentItem addEntry(int count, ContentKey key, String currentUser);

}
