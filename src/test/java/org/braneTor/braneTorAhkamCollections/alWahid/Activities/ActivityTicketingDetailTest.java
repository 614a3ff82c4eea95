/*
 * Tests a ticket thread against the test server with a signed-in user, "reader". It creates a
 * ticket in the Prayer group, replies to it, and checks the message order in the thread. It then
 * checks where the new ticket sits in the group list and that reopening it shows the reply.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;

/** A ticket's thread: a new ticket, then its thread; a reply, then the thread with it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTicketingDetailTest {

	private Host host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void aNewTicketShowsItsThreadOldestFirstAndTheReplyGoesToIt() throws Exception {
		// The server must exist before the token is issued, because the token comes from it.
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
		AppSettings.setToken(Host.app(), host.server().issueToken("reader"));
		host.launch().waitFor(1000).click("btn_ticketing").waitFor(1000).click("Prayer").waitFor(1000);

		host.click("New question");
		host.type("layout_ticketing_details_edt_messageText", "Is a short prayer allowed?").click("Send").waitFor(1000);
		String thread = host.screen();
		int question = thread.indexOf("Is a short prayer allowed?");
		// Requiring a position greater than 0 checks that the question appears on screen, and not
		// at the very start of the screen text.
		assertTrue(thread, question > 0);

		host.type("layout_ticketing_details_edt_messageText", "Also when travelling?").click("Send").waitFor(1000);
		thread = host.screen();
		// The reply appears after the question, so the thread runs oldest first.
		assertTrue(thread, thread.indexOf("Also when travelling?") > thread.indexOf("Is a short prayer allowed?"));

		host.back().waitFor(1000);
		// In the group list, the new ticket comes before the ticket that was already there.
		assertTrue(host.screen(), host.screen().indexOf("Is a short prayer allowed?") < host.screen().indexOf("Where can I"));
		host.click("Is a short prayer allowed?").waitFor(1000);
		assertTrue(host.screen(), host.screen().contains("Also when travelling?"));
	}
}
