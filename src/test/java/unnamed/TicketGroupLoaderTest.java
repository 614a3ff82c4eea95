/*
 * Drives the app through start.Host and its server across three launches of the main screen to
 * follow push registration. It also checks GroupsLoader.parseGroups on an empty answer. The After
 * hook stops the host whether or not the test got far enough to use it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** Push registration from the main screen: the id is made and stored, then sent without sign-in, then with it. */
@RunWith(RobolectricTestRunner.class)
public class TicketGroupLoaderTest {

	private Host host;

	@After
	public void stop() {
		// host is null when the test failed before creating one, and in the test that never uses
		// one.
		if (host != null) {
			host.stop();
		}
	}

	@Test
	public void registrationIdIsStoredThenSentAnonymouslyThenSignedIn() throws Exception {
		host = new Host().withServer();
		host.launch().waitFor(1000).click("Arabic").waitFor(2000); // the language restarts the main screen
		String id = AppSettings.getRegistrationId(Host.app());
		assertFalse(id.isEmpty());
		// The server holds the id with an empty token, which means it was sent while signed out.
		assertEquals("", host.server().getRegistrations().get(id));
		// The cleared and stored flags are read separately; after an anonymous send the first is
		// set and the second is not.
		assertTrue(AppSettings.isRegistrationCleared(Host.app()));
		assertFalse(AppSettings.isRegistrationStored(Host.app()));

		String token = host.server().issueToken("reader");
		// Expiring the token at once hands the app a token the server will refuse on the next
		// launch.
		host.server().expireToken(token);
		AppSettings.setToken(Host.app(), token);
		host.start(new Intent(Host.app(), ActivityMain.class), -1).waitFor(1500);
		assertEquals("", AppSettings.getToken(Host.app())); // the server refused it: signed out
		// A refused send leaves the registration not stored.
		assertFalse(AppSettings.isRegistrationStored(Host.app()));

		token = host.server().issueToken("reader");
		AppSettings.setToken(Host.app(), token);
		host.start(new Intent(Host.app(), ActivityMain.class), -1).waitFor(1500);
		// With a valid token, the server now maps the same id to that token.
		assertEquals(token, host.server().getRegistrations().get(id));
		assertTrue(AppSettings.isRegistrationStored(Host.app()));
	}

	/** An answer without a Groups array gives no groups. */
	@Test
	public void anAnswerWithoutGroupsGivesNone() {
		assertTrue(GroupsLoader.parseGroups(new JSONObject()).isEmpty());
	}
}
