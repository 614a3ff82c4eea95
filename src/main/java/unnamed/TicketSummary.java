/*
 * Holds the id, title and opening question of one ticket as plain public fields with no logic of
 * its own.
 */
package unnamed;

/**
 * One ticket of a group, as the ticket list shows it.
 */
public final class TicketSummary {
	public int id;
	public String title;
	/** The question the ticket was opened with. */
	public String question;
}
