/*
 * Mutable holder of one news entry. Every field is public and stays zero or null until a caller
 * fills it.
 */
package unnamed;

import java.util.Date;

/**
 * Plain holder of one News row; nothing here checks that lastTimestamp follows timestamp.
 */
public final class NewsDetail {
	public int number;
	public String preTitle;
	public Date timestamp;
	public Date lastTimestamp;
	public String text;
	public String summary;
	public String dateText;
	public int sourceNumber;
	public String title;
}
