/*
 * A STAND-IN for the app's server, which can't be had here. It is no part of the app: tests and
 * the start run it in-process (inside the Robolectric sandbox) and point the app's server setting
 * at getAddress(). It answers the app's client (unnamed.ufb5c) from its own data:
 *  - content databases built at start from the app's bundled SQL (src/main/db/<code>.sql) plus an
 *    overlay each (data/overlay/<code>.sql, a newer version and one more row);
 *  - the activities databases activities-<code> built from data/activities-<code>.sql;
 *  - details JSON (data/details/<no>-<code>.json), subtitles (data/subtitles/<no>-<code>.srt) and
 *    one tiny media file per kind (data/media/sample.mp3, sample.mp4);
 *  - users (data/users.properties) who sign in on its sign-in page (SignInPage) and get tokens
 *    (Accounts), and a ticketing office (TicketDesk: groups and a few earlier tickets with their
 *    answers from data/ticketing.properties; what the app sends kept in memory).
 * The server routes by the query parameter req_type, whatever the path. A request without one is
 * for /media/... (the media links it hands out for type 12) or else for the sign-in page.
 */
package standin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {

	/** Where the app's bundled SQL lies; this system property overrides it. */
	public static final String BUNDLED_SQL_PROPERTY = "standin.bundledSql";
	private static final String BUNDLED_SQL_DEFAULT = "src/main/db";
	/** The data's folder on the class path (stubs/server/data). */
	private static final String DATA = "/data/";

	/** The Media columns it keeps: the item and its file sizes (0 = no such file). */
	private static final String MEDIA_COLUMNS = "No, AudioLow, AudioHigh, VideoLow, VideoMedium, VideoHigh";

	private volatile HttpServer http;
	private ExecutorService workers;
	private File folder;
	private boolean ownFolder;

	private volatile String appVersion = "1.0";
	/** A database whose type 3 downloads fail with HTTP 500 (null: none); see failDownload. */
	private volatile String failedDownload;
	/** How long type 3 replies wait before they are sent; see setDownloadDelay. */
	private volatile long downloadDelay;
	/** Database name (1159, 1159_6, activities-11, ...) to its file; fixed once started. */
	private final Map<String, File> databases = new TreeMap<String, File>();
	/** Database name to the version in its info table. */
	private final Map<String, String> versions = new TreeMap<String, String>();
	/** "<lang>/<no>" to the byte sizes AudioLow, AudioHigh, VideoLow, VideoMedium, VideoHigh. */
	private final Map<String, long[]> mediaSizes = new HashMap<String, long[]>();
	/** Push registration id to the token it came with ("" for none). */
	private final Map<String, String> registrations = new ConcurrentHashMap<String, String>();
	/** Users and tokens, the sign-in page and the ticketing office; made at start. */
	private Accounts accounts;
	private SignInPage signIn;
	private TicketDesk desk;

	/** Starts on a free port, in a temp folder of its own. */
	public StandInServer start() throws IOException {
		return start(0, null);
	}

	/**
	 * Builds the databases on this thread (under Robolectric, android.database.sqlite works here),
	 * then serves on 127.0.0.1:port (0 = a free port). The built files go into folder, or into a
	 * temp folder of its own when it is null (deleted by stop).
	 */
	public synchronized StandInServer start(int port, File folder) throws IOException {
		if (http != null) {
			throw new IllegalStateException("already started");
		}
		ownFolder = folder == null;
		this.folder = ownFolder ? Files.createTempDirectory("standin").toFile() : folder;
		prepare();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		workers = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "standin-server");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(workers);
		http.createContext("/", this::handle);
		http.start();
		return this;
	}

	public synchronized void stop() {
		if (http != null) {
			http.stop(0);
			workers.shutdownNow();
			http = null;
		}
		if (ownFolder && folder != null) {
			delete(folder);
			folder = null;
		}
	}

	/** "http://127.0.0.1:<port>", what the app's server setting is set to. */
	public String getAddress() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** The push registrations received so far: registration id to token ("" for none). */
	public Map<String, String> getRegistrations() {
		return Collections.unmodifiableMap(registrations);
	}

	/**
	 * A new sign-in token for a user of data/users.properties, as the sign-in page would give
	 * (e.g. for AppSettings.setToken); null when there is no such user.
	 */
	public String issueToken(String user) {
		return accounts.issue(user);
	}

	/** Ends a token, so the next request with it gets status 220; false when it was not valid. */
	public boolean expireToken(String token) {
		return accounts.expire(token);
	}

	/** Ends every token issued so far. */
	public void expireAllTokens() {
		accounts.expireAll();
	}

	/** Sets the app version the version check reports (data/server.properties' app_version). */
	public void setAppVersion(String version) {
		appVersion = version;
	}

	/** Makes the downloads of a database (e.g. "1160") fail with HTTP 500; null ends that. */
	public void failDownload(String database) {
		failedDownload = database;
	}

	/** Makes each download wait this long before its reply (time for a user to cancel it). */
	public void setDownloadDelay(long millis) {
		downloadDelay = millis;
	}

	/** The version of a database it serves (e.g. "1159", "activities-11"), or null. */
	public String getVersion(String database) {
		return versions.get(database);
	}

	// region Data, built once at start

	private void prepare() throws IOException {
		Properties settings = properties("server.properties");
		appVersion = settings.getProperty("app_version", appVersion);
		accounts = new Accounts(properties("users.properties"),
				Long.parseLong(settings.getProperty("session_idle_minutes", "0").trim()));
		signIn = new SignInPage(accounts);
		desk = new TicketDesk(properties("ticketing.properties"), System.currentTimeMillis());

		File dbFolder = new File(folder, "db");
		dbFolder.mkdirs();
		// the content databases: the app's bundled SQL, then this server's overlay
		File bundled = new File(System.getProperty(BUNDLED_SQL_PROPERTY, BUNDLED_SQL_DEFAULT));
		File[] sqlFiles = bundled.listFiles((dir, name) -> name.endsWith(".sql"));
		if (sqlFiles == null) {
			System.err.println("stand-in server: no bundled SQL in " + bundled.getAbsolutePath()
					+ " (run from the project folder, or set -D" + BUNDLED_SQL_PROPERTY + ")");
		} else {
			for (File sql : sqlFiles) {
				String name = sql.getName().substring(0, sql.getName().length() - 4);
				List<String> texts = new ArrayList<String>();
				texts.add(new String(Files.readAllBytes(sql.toPath()), StandardCharsets.UTF_8));
				String overlay = optionalText("overlay/" + name + ".sql");
				if (overlay != null) {
					texts.add(overlay);
				}
				build(new File(dbFolder, name), texts);
			}
		}
		// the activities databases, with what they list: details, subtitles and media sizes
		for (String code : settings.getProperty("activities", "").split(",")) {
			code = code.trim();
			if (code.isEmpty()) {
				continue;
			}
			String name = "activities-" + code;
			File db = build(new File(dbFolder, name), Collections.singletonList(text(name + ".sql")));
			readMedia(db, code);
		}
		copy("media/sample.mp3", new File(folder, "media/sample.mp3"));
		copy("media/sample.mp4", new File(folder, "media/sample.mp4"));
	}

	/** Runs the SQL texts into a new database file, reads its version and keeps both. */
	private File build(File file, List<String> sqlTexts) {
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		try {
			db.beginTransaction();
			try {
				for (String text : sqlTexts) {
					for (String statement : SqlScript.split(text)) {
						db.execSQL(statement);
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			String version = "";
			try (Cursor cursor = db.rawQuery("SELECT version FROM info ORDER BY version DESC LIMIT 1", null)) {
				if (cursor.moveToFirst()) {
					version = cursor.getString(0);
				}
			}
			databases.put(file.getName(), file);
			versions.put(file.getName(), version);
		} finally {
			db.close();
		}
		return file;
	}

	/** Keeps each media item's sizes and fetches the details and subtitles its row lists. */
	private void readMedia(File file, String code) throws IOException {
		List<String[]> files = new ArrayList<String[]>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		try (Cursor cursor = db.rawQuery("SELECT " + MEDIA_COLUMNS + ", dLang, sLang FROM Media", null)) {
			while (cursor.moveToNext()) {
				int no = cursor.getInt(0);
				long[] sizes = new long[5];
				for (int i = 0; i < sizes.length; i++) {
					sizes[i] = cursor.getLong(i + 1);
				}
				mediaSizes.put(code + "/" + no, sizes);
				files.add(new String[] { Integer.toString(no), cursor.getString(6), cursor.getString(7) });
			}
		} finally {
			db.close();
		}
		for (String[] media : files) {
			for (String lang : codes(media[1])) {
				copy("details/" + media[0] + "-" + lang + ".json", new File(folder, "details/" + media[0] + "-" + lang));
			}
			for (String lang : codes(media[2])) {
				String name = media[0] + "-" + lang + ".srt";
				copy("subtitles/" + name, new File(folder, "subtitles/" + name));
			}
		}
	}

	private static List<String> codes(String list) {
		List<String> codes = new ArrayList<String>();
		if (list != null) {
			for (String code : list.split(",")) {
				if (!code.trim().isEmpty()) {
					codes.add(code.trim());
				}
			}
		}
		return codes;
	}

	// endregion
	// region Requests (handler threads: they read the files and maps made at start; tokens and
	// tickets change, in Accounts' concurrent map and TicketDesk's synchronized methods)

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
			String type = q.get("req_type");
			if (type == null) {
				String path = exchange.getRequestURI().getPath();
				if (path.startsWith("/media/")) {
					serveMedia(exchange, path.substring("/media/".length()));
				} else {
					signIn.handle(exchange, q);
				}
				return;
			}
			String lang = q.getOrDefault("req_lang", "");
			switch (type) {
			case "1":
				if (q.containsKey("upd_token") && q.containsKey("req_token") && accounts.holder(q.get("req_token")) == null) {
					json(exchange, envelope(220, null)); // signed in with a token it doesn't know
				} else if (q.containsKey("upd_token")) {
					registrations.put(q.get("upd_token"), q.getOrDefault("req_token", ""));
					System.err.println("stand-in server: push registration " + q.get("upd_token")
							+ (q.containsKey("req_token") ? " with a sign-in token" : " without sign-in"));
					json(exchange, envelope(1, null));
				} else {
					JSONObject data = new JSONObject();
					data.put("data_version", dataVersion(lang));
					data.put("app_version", Double.parseDouble(appVersion));
					data.put("act_version", newest("activities-"));
					json(exchange, envelope(1, data));
				}
				break;
			case "2":
				json(exchange, contentVersions(q.get("upd_contentType"), lang));
				break;
			case "3": {
				String content = q.getOrDefault("upd_contentName", "");
				String name = content.equals("24") ? "activities-" + q.getOrDefault("upd_lang", lang) : lang + content;
				Thread.sleep(downloadDelay);
				if (name.equals(failedDownload)) {
					send(exchange, 500, "text/plain", bytes("failed on purpose: " + name));
				} else {
					zip(exchange, name, databases.get(name));
				}
				break;
			}
			case "4": {
				String name = item(q);
				zip(exchange, name, name == null ? null : new File(folder, "details/" + name));
				break;
			}
			case "5": {
				String name = item(q);
				zip(exchange, name + ".srt", name == null ? null : new File(folder, "subtitles/" + name + ".srt"));
				break;
			}
			case "12":
				json(exchange, mediaLink(q));
				break;
			case "6": case "7": case "8": case "9": case "10": case "11":
				json(exchange, ticketing(type, lang, q));
				break;
			default:
				json(exchange, envelope(2, null));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", bytes(String.valueOf(e)));
		} finally {
			exchange.close();
		}
	}

	/**
	 * The signed-in types: 6 groups, 7 new ticket, 8 reply, 9 tickets of a group, 10 thread, 11
	 * delete. A missing, unknown or expired req_token gets status 220.
	 */
	private JSONObject ticketing(String type, String lang, Map<String, String> q) throws JSONException {
		Accounts.User user = accounts.holder(q.get("req_token"));
		if (user == null) {
			return envelope(220, null);
		}
		switch (type) {
		case "6":
			return desk.groups(lang);
		case "7":
			return desk.newTicket(user.name, q);
		case "8":
			return desk.reply(user.name, q);
		case "9":
			return desk.tickets(user.name, q);
		case "10":
			return desk.thread(user.name, q);
		default:
			return desk.delete(user.name, q);
		}
	}

	/** "<upd_itemNo>-<upd_lang>", or null unless both are numbers. */
	private static String item(Map<String, String> q) {
		String no = q.getOrDefault("upd_itemNo", "");
		String lang = q.getOrDefault("upd_lang", "");
		return no.matches("\\d+") && lang.matches("\\d+") ? no + "-" + lang : null;
	}

	/** The newest version among the content databases of a language (all when it has none). */
	private String dataVersion(String lang) {
		String version = newest(lang);
		return version.isEmpty() ? newestContent() : version;
	}

	private String newestContent() {
		String newest = "";
		for (Map.Entry<String, String> entry : versions.entrySet()) {
			if (!entry.getKey().startsWith("activities-") && entry.getValue().compareTo(newest) > 0) {
				newest = entry.getValue();
			}
		}
		return newest;
	}

	/** The newest version among the databases whose name starts with prefix. */
	private String newest(String prefix) {
		String newest = "";
		if (prefix.isEmpty()) {
			return newest;
		}
		for (Map.Entry<String, String> entry : versions.entrySet()) {
			if (entry.getKey().startsWith(prefix) && entry.getValue().compareTo(newest) > 0) {
				newest = entry.getValue();
			}
		}
		return newest;
	}

	/** Type 2, no envelope: 1 = a version per content database of the language, 2 = per activities language. */
	private JSONObject contentVersions(String contentType, String lang) throws JSONException {
		JSONObject reply = new JSONObject();
		for (Map.Entry<String, String> entry : versions.entrySet()) {
			String name = entry.getKey();
			if ("1".equals(contentType) && !lang.isEmpty() && name.startsWith(lang)) {
				reply.put(name, entry.getValue());
			} else if ("2".equals(contentType) && name.startsWith("activities-")) {
				reply.put(name.substring("activities-".length()), entry.getValue());
			}
		}
		if ("1".equals(contentType)) {
			reply.put("DataVersion", dataVersion(lang));
		}
		return reply;
	}

	/**
	 * Type 12: the link to a media file, for upd_itemNo in the activities of upd_lang,
	 * upd_contentType 1 audio / 2 video, upd_quality 1 low / 2 medium / 3 high.
	 */
	private JSONObject mediaLink(Map<String, String> q) throws JSONException {
		String lang = q.getOrDefault("upd_lang", q.get("req_lang"));
		String file = lang + "/" + q.get("upd_itemNo") + "-" + q.get("upd_contentType") + "-" + q.get("upd_quality");
		if (mediaFile(file) == null) {
			return envelope(6, null);
		}
		return envelope(1, new JSONObject().put("url", getAddress() + "/media/" + file));
	}

	/** "<lang>/<no>-<type>-<quality>" to the media file, or null when that item has no such file. */
	private File mediaFile(String file) {
		String[] parts = file.split("[/-]");
		if (parts.length != 4) {
			return null;
		}
		long[] sizes = mediaSizes.get(parts[0] + "/" + parts[1]);
		int column;
		if (parts[2].equals("1")) {
			column = parts[3].equals("1") ? 0 : parts[3].equals("3") ? 1 : -1;
		} else if (parts[2].equals("2")) {
			column = parts[3].equals("1") ? 2 : parts[3].equals("2") ? 3 : parts[3].equals("3") ? 4 : -1;
		} else {
			column = -1;
		}
		if (sizes == null || column < 0 || sizes[column] <= 0) {
			return null;
		}
		return new File(folder, column < 2 ? "media/sample.mp3" : "media/sample.mp4");
	}

	private void serveMedia(HttpExchange exchange, String file) throws IOException {
		File media = mediaFile(file);
		if (media == null) {
			send(exchange, 404, "text/plain", bytes("not found"));
		} else {
			send(exchange, 200, media.getName().endsWith(".mp3") ? "audio/mpeg" : "video/mp4",
					Files.readAllBytes(media.toPath()));
		}
	}

	/** A zip holding one entry, or the envelope with status 6 when the file isn't there. */
	private void zip(HttpExchange exchange, String entry, File file) throws IOException, JSONException {
		if (file == null || !file.isFile()) {
			json(exchange, envelope(6, null));
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry(entry));
			zip.write(Files.readAllBytes(file.toPath()));
			zip.closeEntry();
		}
		send(exchange, 200, "application/zip", out.toByteArray());
	}

	static JSONObject envelope(int status, JSONObject data) throws JSONException {
		JSONObject reply = new JSONObject().put("status", status);
		if (data != null) {
			reply.put("data", data);
		}
		return reply;
	}

	private static void json(HttpExchange exchange, JSONObject reply) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", bytes(reply.toString()));
	}

	static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				q.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	// endregion
	// region Files

	static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static InputStream resource(String name) throws FileNotFoundException {
		InputStream in = StandInServer.class.getResourceAsStream(DATA + name);
		if (in == null) {
			throw new FileNotFoundException("class path: " + DATA + name);
		}
		return in;
	}

	private static String text(String name) throws IOException {
		try (InputStream in = resource(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static Properties properties(String name) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = resource(name)) {
			properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
		}
		return properties;
	}

	private static String optionalText(String name) throws IOException {
		return StandInServer.class.getResource(DATA + name) == null ? null : text(name);
	}

	/** Copies a data file out of the class path; one that isn't there is skipped. */
	private static void copy(String name, File target) throws IOException {
		if (StandInServer.class.getResource(DATA + name) == null) {
			System.err.println("stand-in server: no data/" + name);
			return;
		}
		target.getParentFile().mkdirs();
		try (InputStream in = resource(name)) {
			Files.write(target.toPath(), in.readAllBytes());
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	// endregion

	/** Splits SQL text into statements at the semicolons outside quotes and comments. */
	static final class SqlScript {
		private SqlScript() {
		}

		static List<String> split(String text) {
			List<String> statements = new ArrayList<String>();
			StringBuilder current = new StringBuilder();
			int i = 0;
			int n = text.length();
			while (i < n) {
				char c = text.charAt(i);
				if (c == '-' && i + 1 < n && text.charAt(i + 1) == '-') {
					while (i < n && text.charAt(i) != '\n') {
						i++;
					}
					continue;
				}
				if (c == '/' && i + 1 < n && text.charAt(i + 1) == '*') {
					int end = text.indexOf("*/", i + 2);
					i = end < 0 ? n : end + 2;
					continue;
				}
				if (c == '\'' || c == '"' || c == '`' || c == '[') {
					char close = c == '[' ? ']' : c;
					int end = i + 1;
					while (end < n) {
						if (text.charAt(end) == close) {
							// a doubled quote is an escaped one
							if (close != ']' && end + 1 < n && text.charAt(end + 1) == close) {
								end += 2;
								continue;
							}
							break;
						}
						end++;
					}
					end = Math.min(end + 1, n);
					current.append(text, i, end);
					i = end;
					continue;
				}
				if (c == ';' && !openTrigger(current)) {
					add(statements, current);
					current.setLength(0);
				} else {
					current.append(c);
				}
				i++;
			}
			add(statements, current);
			return statements;
		}

		/** A CREATE TRIGGER whose body has not reached its END yet: its semicolons are its own. */
		private static boolean openTrigger(StringBuilder statement) {
			String sql = statement.toString().trim().toUpperCase(java.util.Locale.ROOT);
			return sql.matches("(?s)CREATE\\s+(TEMP\\s+|TEMPORARY\\s+)?TRIGGER\\b.*") && !sql.matches("(?s).*\\bEND");
		}

		/**
		 * Keeps a statement unless it is empty, opens or closes a transaction (start wraps each
		 * database in one) or is a PRAGMA (a dump's settings; some return rows, which execSQL refuses).
		 */
		private static void add(List<String> statements, StringBuilder statement) {
			String sql = statement.toString().trim();
			String head = sql.toUpperCase(java.util.Locale.ROOT);
			if (sql.isEmpty() || head.startsWith("BEGIN") || head.startsWith("COMMIT") || head.startsWith("END")
					|| head.startsWith("ROLLBACK") || head.startsWith("PRAGMA")) {
				return;
			}
			statements.add(sql);
		}
	}
}
