/*
 * Talks to StandInServer over real HTTP and checks its replies to each req_type: 1 is the version
 * check and device registration, 2 the content versions, 3 a zipped database download, and 6 to 11
 * the ticket requests that need a token. Each test gets a new server, started before it and
 * stopped after it, so tokens, tickets and registrations never carry over from one test to the
 * next. The get helper asserts status 200 itself, so a failed request shows at the call and not
 * later while the JSON is parsed. Sign-in posts the login form without following redirects, so the
 * test can read the 302 response and its cookies.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stand-in server answers the version check, the content versions and a database download,
 * signs a user in and keeps their tickets.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private StandInServer server;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; getAddress gives back the base address that the
		// helpers build their URLs from.
		server = new StandInServer().start(0, null);
	}

	@After
	public void stop() {
		server.stop();
	}

	private HttpURLConnection get(String query) throws Exception {
		// Any path works here: the query alone decides the reply.
		HttpURLConnection connection = (HttpURLConnection) new URL(server.getAddress() + "/any/path?" + query).openConnection();
		assertEquals(200, connection.getResponseCode());
		return connection;
	}

	private JSONObject json(String query) throws Exception {
		try (InputStream in = get(query).getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void versionCheckReportsTheVersionsOfItsDatabases() throws Exception {
		JSONObject reply = json("req_type=1&req_lang=11");
		assertEquals(1, reply.getInt("status"));
		JSONObject data = reply.getJSONObject("data");
		// The expected versions are read back from the server itself, so the test holds whatever
		// versions the server was started with.
		assertEquals(server.getVersion("1159"), data.getString("data_version"));
		assertEquals(1.0, data.getDouble("app_version"), 0);
		assertEquals(server.getVersion("activities-11"), data.getString("act_version"));

		// Registration stores upd_token reg-1 as a key with an empty value, which getRegistrations
		// shows.
		assertEquals(1, json("req_type=1&req_lang=11&upd_token=reg-1&upd_app=11").getInt("status"));
		assertEquals("", server.getRegistrations().get("reg-1"));
	}

	@Test
	public void contentVersionsAreNewerThanTheBundledOnes() throws Exception {
		JSONObject categories = json("req_type=2&req_lang=12&upd_contentType=1");
		for (String key : new String[] { "1259", "1259_6", "1260", "1261" }) {
			// The comparison is between strings, so it matches numeric order only for digit
			// strings of equal length.
			assertTrue(key, categories.getString(key).compareTo("2026120100") > 0);
		}
		assertEquals(categories.getString("1259"), categories.getString("DataVersion"));
		JSONObject activities = json("req_type=2&req_lang=12&upd_contentType=2");
		assertEquals(server.getVersion("activities-13"), activities.getString("13"));
	}

	@Test
	public void activitiesDownloadIsAZipHoldingTheDatabase() throws Exception {
		// upd_lang picks the database that goes into the zip: 13 gives an entry named
		// activities-13.
		HttpURLConnection connection = get("req_type=3&req_lang=11&upd_contentName=24&upd_lang=13");
		assertEquals("application/zip", connection.getContentType());
		File db = temp.newFile();
		try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
			ZipEntry entry = zip.getNextEntry();
			assertEquals("activities-13", entry.getName());
			// Copying from the ZipInputStream stops at the end of this entry; REPLACE_EXISTING is
			// needed because newFile has already created the file.
			Files.copy(zip, db.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor cursor = database.rawQuery("SELECT language FROM info", null)) {
			assertTrue(cursor.moveToFirst());
			// One database file lists all three languages, 11, 12 and 13, in its info table.
			assertEquals("11,12,13", cursor.getString(0));
		} finally {
			database.close();
		}
	}

	private static String body(HttpURLConnection connection) throws Exception {
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void signInSetsTheCookiesAndIssuesATokenTheTicketingTypesAccept() throws Exception {
		// An unknown token gets status 220 in the JSON, not an HTTP error; the same check ends the
		// test once the token has expired.
		assertEquals(220, json("req_type=6&req_lang=13&req_token=unknown").getInt("status"));
		String page = "/login?lang=en&token=&logout=0";
		// A request without req_type is answered with the login page, whatever its path.
		assertTrue(body(get("lang=en&token=&logout=0")).contains("<form")); // any path without req_type
		assertTrue(body(post(page, "name=reader&password=wrong")).contains("Wrong name or password"));

		HttpURLConnection signIn = post(page, "name=reader&password=reader-pass");
		// post does not follow redirects, so the 302 response and its Set-Cookie headers stay
		// readable.
		assertEquals(302, signIn.getResponseCode());
		assertTrue(signIn.getHeaderField("Location").contains("/ok"));
		String token = null;
		List<String> cookies = new ArrayList<String>();
		// Header names are compared without regard to case, and every Set-Cookie value is
		// collected because the server sends several.
		for (Map.Entry<String, List<String>> header : signIn.getHeaderFields().entrySet()) {
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				cookies.addAll(header.getValue());
			}
		}
		for (String cookie : cookies) {
			if (cookie.startsWith("oauth_token=")) {
				// The token is the cookie's value up to the first ';', where the cookie's
				// attributes begin.
				token = cookie.substring("oauth_token=".length(), cookie.indexOf(';'));
			}
		}
		assertNotNull(token);
		// The identity value is form-encoded, so its space appears as '+'.
		assertTrue(cookies.toString(), cookies.toString().contains("identity=Sample+Reader;"));
		assertTrue(cookies.toString(), cookies.toString().contains("no=1001;"));

		JSONArray groups = json("req_type=6&req_lang=13&req_token=" + token).getJSONObject("data").getJSONArray("Groups");
		assertEquals("Prayer", groups.getJSONObject(0).getString("text"));
		// expireToken returns true for a token it knew; after that the same request gets 220
		// again.
		assertTrue(server.expireToken(token));
		assertEquals(220, json("req_type=6&req_lang=13&req_token=" + token).getInt("status"));
	}

	@Test
	public void aNewTicketIsListedInItsGroupAndItsThreadHoldsTheReply() throws Exception {
		// issueToken gives a token without the form, for tests that need only a signed-in user.
		String auth = "&req_lang=13&req_token=" + server.issueToken("reader");
		// The ticket text is percent-encoded in the query; the listing below must return it
		// decoded.
		JSONObject created = json("req_type=7&upd_groupNo=131&upd_text=Is%20a%20question%20kept%3F&upd_immediate=0" + auth);
		int id = created.getJSONObject("data").getInt("id");

		JSONArray tickets = json("req_type=9&upd_groupNo=131" + auth).getJSONObject("data").getJSONArray("Tickets");
		assertEquals(id, tickets.getJSONObject(0).getInt("id"));
		assertEquals("Is a question kept?", tickets.getJSONObject(0).getString("title"));
		assertEquals(2, tickets.length()); // and the earlier one of the data; not the other user's

		assertEquals(1, json("req_type=8&upd_parentNo=" + id + "&upd_text=One%20more%20word" + auth).getInt("status"));
		JSONArray thread = json("req_type=10&upd_parentNo=" + id + "&upd_ticketsItem_lastNo=0&upd_pageCount=0" + auth)
				.getJSONObject("data").getJSONArray("TicketItems");
		assertEquals(2, thread.length()); // newest first: the reply, the question
		assertEquals("One more word", thread.getJSONObject(0).getString("text"));
		assertEquals("Is a question kept?", thread.getJSONObject(1).getString("text"));
		// creationDate must have the layout yyyy-MM-dd HH:mm:ss.
		assertTrue(thread.getJSONObject(1).getString("creationDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		String other = "&req_lang=13&req_token=" + server.issueToken("asker");
		// A different user asking for this thread gets status 6.
		assertEquals(6, json("req_type=10&upd_parentNo=" + id + other).getInt("status"));
		// req_type 11 with the ticket's number takes the ticket out of the group listing, which
		// leaves only the earlier ticket.
		assertEquals(1, json("req_type=11&upd_ticketNo=" + id + auth).getInt("status"));
		assertEquals(1, json("req_type=9&upd_groupNo=131" + auth).getJSONObject("data").getJSONArray("Tickets").length());
	}

	/**
	 * Builds a form POST to a path on the server; the request goes out no later than the caller's
	 * first read of the response.
	 */
	private HttpURLConnection post(String path, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.getAddress() + path).openConnection();
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return connection;
	}
}
