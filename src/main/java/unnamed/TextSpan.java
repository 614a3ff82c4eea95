package unnamed;

/**
 * Pairs a piece of text with an int value.
 */
public final class TextSpan {
	/**
	 * Plain holder; nothing checks start against the length of text.
	 */
	public String text;
	public int start;
}
