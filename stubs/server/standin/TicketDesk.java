/*
 * Part of the STAND-IN server (no part of the app): the ticketing office. Its groups, the office's
 * name and a few earlier tickets with its answers come from data/ticketing.properties; the tickets
 * and replies the app sends are kept in memory (lost at stop). A user sees only their own tickets.
 *
 * A ticket is its thread of items: the question first, then replies (type 1, the app's user) and
 * answers (type 2, the office). The ticket's id is its question's id; all items share one counter.
 * The office answers no new ticket: an answer is a person's work.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TicketDesk {

	static final int APP_USER = 1;
	static final int OFFICE = 2;
	/** The form of creationDate, TicketItem.DATE_FORMAT of the app. */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** A ticket's title is the first line of its question, cut to this many characters. */
	private static final int TITLE_LENGTH = 40;
	private static final long HOUR = 3600 * 1000L;

	private static final class Group {
		final int id;
		final String lang;
		final String text;

		Group(int id, String lang, String text) {
			this.id = id;
			this.lang = lang;
			this.text = text;
		}
	}

	private static final class Item {
		final int id;
		final String text;
		final long time;
		final int type;
		final String responder;

		Item(int id, String text, long time, int type, String responder) {
			this.id = id;
			this.text = text;
			this.time = time;
			this.type = type;
			this.responder = responder;
		}
	}

	private static final class Ticket {
		final int id;
		final Group group;
		final String user;
		final String question;
		/** Oldest first; the question is the first. */
		final List<Item> items = new ArrayList<Item>();

		Ticket(int id, Group group, String user, String question) {
			this.id = id;
			this.group = group;
			this.user = user;
			this.question = question;
		}
	}

	private final Properties data;
	private final Map<Integer, Group> groups = new TreeMap<Integer, Group>();
	private final TreeMap<Integer, Ticket> tickets = new TreeMap<Integer, Ticket>();
	private int lastId;
	private long lastTime;

	/**
	 * Reads group.<lang>.<ID>, responder.<lang> and the earlier tickets
	 * ticket.<n>.user/group/question/answer, dated a day apart up to yesterday.
	 */
	TicketDesk(Properties data, long now) {
		this.data = data;
		TreeMap<Integer, String> seeds = new TreeMap<Integer, String>();
		for (String key : data.stringPropertyNames()) {
			String[] parts = key.split("\\.");
			if (parts[0].equals("group") && parts.length == 3) {
				int id = Integer.parseInt(parts[2]);
				if (groups.put(id, new Group(id, parts[1], data.getProperty(key).trim())) != null) {
					throw new IllegalArgumentException("ticketing.properties: group ID " + id + " twice");
				}
			} else if (parts[0].equals("ticket") && parts.length == 3) {
				seeds.put(Integer.parseInt(parts[1]), "ticket." + parts[1] + ".");
			}
		}
		long time = now - seeds.size() * 24 * HOUR;
		for (String seed : seeds.values()) {
			Group group = groups.get(Integer.parseInt(data.getProperty(seed + "group").trim()));
			Ticket ticket = open(data.getProperty(seed + "user").trim(), group, data.getProperty(seed + "question"), time);
			String answer = data.getProperty(seed + "answer");
			if (answer != null) {
				add(ticket, answer, time + 2 * HOUR, OFFICE);
			}
			time += 24 * HOUR;
		}
	}

	// region The requests: each answers the envelope the app reads

	/** Type 6: data.Groups [{ID, text}] of the language (of fallback_lang when it has none). */
	synchronized JSONObject groups(String lang) throws JSONException {
		JSONArray list = new JSONArray();
		for (Group group : groupsOf(groupsOf(lang).isEmpty() ? data.getProperty("fallback_lang", "") : lang)) {
			list.put(new JSONObject().put("ID", group.id).put("text", group.text));
		}
		return StandInServer.envelope(1, new JSONObject().put("Groups", list));
	}

	/** Type 7, upd_groupNo and upd_text: data.id, the new ticket's id; 6 for no such group, 2 for no text. */
	synchronized JSONObject newTicket(String user, Map<String, String> q) throws JSONException {
		Group group = groups.get(number(q.get("upd_groupNo")));
		String text = q.getOrDefault("upd_text", "").trim();
		if (group == null) {
			return StandInServer.envelope(6, null);
		}
		if (text.isEmpty()) {
			return StandInServer.envelope(2, null);
		}
		Ticket ticket = open(user, group, text, clock());
		return StandInServer.envelope(1, new JSONObject().put("id", ticket.id));
	}

	/** Type 8, upd_parentNo and upd_text: status only; 6 for no such ticket of this user, 2 for no text. */
	synchronized JSONObject reply(String user, Map<String, String> q) throws JSONException {
		Ticket ticket = own(user, q.get("upd_parentNo"));
		String text = q.getOrDefault("upd_text", "").trim();
		if (ticket == null) {
			return StandInServer.envelope(6, null);
		}
		if (text.isEmpty()) {
			return StandInServer.envelope(2, null);
		}
		add(ticket, text, clock(), APP_USER);
		return StandInServer.envelope(1, null);
	}

	/** Type 9, upd_groupNo: data.Tickets [{id, title, question}] of this user, newest first. */
	synchronized JSONObject tickets(String user, Map<String, String> q) throws JSONException {
		Group group = groups.get(number(q.get("upd_groupNo")));
		if (group == null) {
			return StandInServer.envelope(6, null);
		}
		JSONArray list = new JSONArray();
		for (Ticket ticket : tickets.descendingMap().values()) {
			if (ticket.group == group && ticket.user.equals(user)) {
				list.put(new JSONObject().put("id", ticket.id).put("title", title(ticket.question))
						.put("question", ticket.question));
			}
		}
		return StandInServer.envelope(1, new JSONObject().put("Tickets", list));
	}

	/**
	 * Type 10, upd_parentNo: data.TicketItems [{id, text, creationDate, type, responder}], newest
	 * first; empty for parent 0, 6 for no such ticket of this user. upd_ticketsItem_lastNo (when
	 * above 0) keeps the items older than that id, upd_pageCount (when above 0) the newest that many.
	 */
	synchronized JSONObject thread(String user, Map<String, String> q) throws JSONException {
		JSONArray list = new JSONArray();
		if (number(q.get("upd_parentNo")) != 0) {
			Ticket ticket = own(user, q.get("upd_parentNo"));
			if (ticket == null) {
				return StandInServer.envelope(6, null);
			}
			int before = number(q.get("upd_ticketsItem_lastNo"));
			int count = number(q.get("upd_pageCount"));
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
			for (int i = ticket.items.size() - 1; i >= 0 && (count <= 0 || list.length() < count); i--) {
				Item item = ticket.items.get(i);
				if (before > 0 && item.id >= before) {
					continue;
				}
				list.put(new JSONObject().put("id", item.id).put("text", item.text)
						.put("creationDate", format.format(new Date(item.time))).put("type", item.type)
						.put("responder", item.responder));
			}
		}
		return StandInServer.envelope(1, new JSONObject().put("TicketItems", list));
	}

	/** Type 11, upd_ticketNo: removes the ticket; 6 for no such ticket of this user. */
	synchronized JSONObject delete(String user, Map<String, String> q) throws JSONException {
		Ticket ticket = own(user, q.get("upd_ticketNo"));
		if (ticket == null) {
			return StandInServer.envelope(6, null);
		}
		tickets.remove(ticket.id);
		return StandInServer.envelope(1, null);
	}

	// endregion

	private List<Group> groupsOf(String lang) {
		List<Group> list = new ArrayList<Group>();
		for (Group group : groups.values()) {
			if (group.lang.equals(lang)) {
				list.add(group);
			}
		}
		return list;
	}

	private Ticket open(String user, Group group, String question, long time) {
		Ticket ticket = new Ticket(lastId + 1, group, user, question.trim());
		tickets.put(ticket.id, ticket);
		add(ticket, ticket.question, time, APP_USER);
		return ticket;
	}

	private void add(Ticket ticket, String text, long time, int type) {
		String responder = type == OFFICE ? data.getProperty("responder." + ticket.group.lang, "") : "";
		ticket.items.add(new Item(++lastId, text.trim(), time, type, responder));
		lastTime = Math.max(lastTime, time);
	}

	/** Now, but a second after the last item at least, so a thread's dates keep its order. */
	private long clock() {
		return Math.max(System.currentTimeMillis(), lastTime + 1000);
	}

	private Ticket own(String user, String id) {
		Ticket ticket = tickets.get(number(id));
		return ticket != null && ticket.user.equals(user) ? ticket : null;
	}

	private static String title(String question) {
		String line = question.split("\n", 2)[0].trim();
		return line.codePointCount(0, line.length()) <= TITLE_LENGTH ? line
				: line.substring(0, line.offsetByCodePoints(0, TITLE_LENGTH)).trim() + "…";
	}

	/** The number, or -1 when it is none. */
	private static int number(String text) {
		try {
			return Integer.parseInt(text == null ? "" : text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
