package unnamed;

/**
 * One entry in a related-items list. A nonzero flag makes RecommendationItemClickListener ignore
 * taps on it.
 */
public interface RecommendationItem {
	public ListItem.ListType getType();
	public int getNo();
	public String getTitle();
	public int getFlag();	
}
