/*
 * Category is the FATWA_TYPE extra that FavoriteClickListener puts on intents that open
 * ActivityFatwaItem; the fields keep their defaults until assigned.
 */
package unnamed;

/**
 * Plain data holder that keeps the date as separate day, month and year numbers.
 */
public final class FatwaDetail {
	public int day;
	public String description;
	public int id;
	public int month;
	public String path;
	public String subtitle;
	public String text;
	public String title;
	public int year;

	public enum Category {
		FATWA,
		MANASEK;
	}
}
