/*
 * Plain data holder for one news or media entry, marked by type.
 */
package unnamed;

public final class NewsItem {

	public enum ItemType { NEWS, MEDIA }

	public ItemType type;
	public int id;
	public String title;
	public String summary;
	public String text;
}
