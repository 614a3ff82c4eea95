/*
 * Rows expose a list type, a number, a title and a flag, and each implementation decides where
 * these come from.
 */
package unnamed;

/**
 * One row of an item list (related items, favorites). A nonzero flag makes
 * RecommendationItemClickListener ignore taps on it.
 */
public interface ListRow {
	public ListItem.ListType getType();
	public int getNo();
	public String getTitle();
	public int getFlag();	
}
