package unnamed;

/**
 * Simple POJO representing an option item with label, position, value and a linked Language.
 */
public final class Option {
	/**
	 * Plain holder; the constructor arguments are stored in declaration order.
	 */
	public String label;
	public int position;
	public String value;
	public Language link;
	
	public Option() {}
	
	public Option(String label, int position, String value, Language link) {
		this.label = label;
		this.position = position;
		this.value = value;
		this.link = link;
	}
}
