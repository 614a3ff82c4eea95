package unnamed;

import java.util.Date;

/**
 * Plain holder; nothing here checks that endDate follows startDate.
 */
public final class ScheduleEntry {
	public int id;
	public String name;
	public Date startDate;
	public Date endDate;
	public String link;
	public String code;
	public String note;
	public int flags;
	public String description;
}
