/*
 * Plain data of one message in a ticket thread, plus a parser that turns the server's creation
 * date text into the date field.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message of a ticket's thread.
 */
public final class TicketItem {

	/** The form of the server's creationDate. */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public int id;
	public String text;
	/** When the message was written; null when the server sent no readable date. */
	public Date date;
	/** Who wrote it: the app's user, or someone answering from the portal. */
	public UserType type;
	/** The name of whoever answered. */
	public String responder;
	/** The question the ticket was opened with. */
	public String question;

	/** A creationDate in DATE_FORMAT; null for an empty or unreadable one. */
	public static Date parseDate(String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			// A new formatter is made on each call. SimpleDateFormat is lenient by default, so
			// out-of-range fields roll over rather than fail, and text after the seconds is
			// ignored. Text that stops before the seconds throws ParseException and gives null.
			return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
