package unnamed;

/**
 * One favorite as the favorites database stores it: label is the entity code, position the item
 * number, value the time stamp and link the language.
 */
public final class FavoriteEntry {
	/**
	 * Plain holder; the constructor arguments are stored in declaration order.
	 */
	public String label;
	public int position;
	public String value;
	public Language link;
	
	public FavoriteEntry() {}
	
	public FavoriteEntry(String label, int position, String value, Language link) {
		this.label = label;
		this.position = position;
		this.value = value;
		this.link = link;
	}
}
