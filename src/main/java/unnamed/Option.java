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
	
	public Option(String p1, int p2, String p3, Language p4) {
		this.label = p1;
		this.position = p2;
		this.value = p3;
		this.link = p4;
	}
}
