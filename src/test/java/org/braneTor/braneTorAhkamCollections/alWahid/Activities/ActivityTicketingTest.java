/*
 * Tests ticketing from the main menu against the test server. Before each test, a fresh host opens
 * ticketing in English with no token stored, so every test starts at the not-signed-in dialog. The
 * tests cover a failed and then a successful sign-in, the listing of a group's tickets, deletion
 * by long press, and an expired token that forces a new sign-in.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.braneTor.loginManager.braneTorLogin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;

/** Ticketing from the main menu: sign-in, the groups, the tickets of a group, delete, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTicketingTest {

	/** The title of reader's ticket in the group Prayer (stubs/server/data/ticketing.properties). */
	private static final String TICKET = "Where can I read the rules on prayer";

	private Host host;

	/** A new user opens ticketing from the main menu. */
	@Before
	public void openTicketing() throws Exception {
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
		host.launch().waitFor(1000).click("btn_ticketing");
	}

	@After
	public void stop() {
		host.stop();
	}

	/** Clicks the not-signed-in dialog's button and signs in on the page as "reader". */
	private void signIn(String password) {
		host.click("Sign in");
		host.type("name", "reader").type("password", password).click("Sign in").waitFor(1000);
	}

	@Test
	public void withoutATokenItAsksToSignInAndTheSignInShowsTheGroups() {
		assertTrue(host.screen(), host.screen().contains("You are not signed in."));
		signIn("wrong");
		assertEquals(braneTorLogin.class, host.top().getClass());
		assertTrue(host.screen(), host.screen().contains("Wrong name or password."));

		// Only the password is typed again, and the name entered earlier is kept.
		host.type("password", "reader-pass").click("Sign in").waitFor(1000);
		assertEquals(ActivityTicketing.class, host.top().getClass());
		// A successful sign-in stores a token and returns to ticketing.
		assertNotEquals("", AppSettings.getToken(Host.app()));
		for (String group : new String[] { "Prayer", "Fasting", "Pilgrimage", "Other questions" }) {
			host.find(group);
		}
	}

	@Test
	public void aGroupListsItsTickets() {
		signIn("reader-pass");
		host.click("Prayer").waitFor(1000);
		// Splitting on the row id gives one more piece than there are rows, so a length of 2 means
		// exactly one ticket.
		assertEquals(2, host.screen().split("list_row_ticket_title_txt_title").length);
		assertTrue(host.screen(), host.screen().contains(TICKET));
	}

	@Test
	public void aLongPressThenYesDeletesTheTicket() {
		signIn("reader-pass");
		host.click("Prayer").waitFor(1000);
		// Answering No keeps the ticket, which shows that the deletion waits for the dialog's
		// answer.
		host.longClick("layout_ticketing_lv_tickets_title", 0).click("No");
		assertTrue(host.screen(), host.screen().contains(TICKET));
		host.longClick("layout_ticketing_lv_tickets_title", 0).click("Yes").waitFor(1000);
		assertFalse(host.screen(), host.screen().contains(TICKET));
		// Deleting a ticket leaves the user on the ticketing screen.
		assertEquals(ActivityTicketing.class, host.top().getClass());
	}

	@Test
	public void anExpiredSessionClearsTheTokenAndAsksToSignInAgain() {
		signIn("reader-pass");
		// The server stops accepting this token while the app still holds it, so the next request
		// is the first to find out.
		host.server().expireToken(AppSettings.getToken(Host.app()));
		host.click("Prayer").waitFor(1000);
		// The app clears its stored token and shows the sign-in dialog again.
		assertEquals("", AppSettings.getToken(Host.app()));
		assertTrue(host.screen(), host.screen().contains("You are not signed in."));

		signIn("reader-pass");
		// After signing in again, the tickets of the group that was clicked are shown.
		assertTrue(host.screen(), host.screen().contains(TICKET));
	}
}
