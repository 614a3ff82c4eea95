package unnamed;

import java.util.Date;

/**
 * Plain holder of one News row; nothing here checks that lastTimestamp follows timestamp.
 */
public final class ScheduleEntry {
	public int number;
	public String name;
	public Date timestamp;
	public Date lastTimestamp;
	public String link;
	public String code;
	public String note;
	public int sourceNumber;
	public String description;
}
