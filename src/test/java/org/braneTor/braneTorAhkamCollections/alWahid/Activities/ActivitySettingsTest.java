/*
 * Tests the settings screen through a host backed by a test server. A language change is followed
 * from the settings screen back to a recreated main screen with the new locale. Each settings
 * button must open its own page, with help buttons passing their mode as an extra. Logging out
 * must open the sign-in page with the session's details and clear the stored token.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting.Activity_AppUpdate;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting.Settings_Lang;
import org.braneTor.loginManager.braneTorLogin;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

	private Host host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void aNewLanguageReturnsAndRestartsTheMainScreenWithIt() throws Exception {
		// The language is saved before launch, so the main screen starts in Arabic and the switch
		// to English is a real change.
		AppSettings.saveLanguage(Host.app(), Language.ARABIC);
		host = new Host().withServer().launch().waitFor(1000);
		Activity main = host.top();
		host.menu().click("Settings");
		host.click("settings_btn_lang");
		assertEquals(Settings_Lang.class, host.top().getClass());
		host.click("spinLang").click("English");
		// The choice is stored as soon as it is picked, before the user leaves the page.
		assertEquals(Language.ENGLISH, AppSettings.getLanguage(Host.app()));

		host.back();
		assertEquals(ActivitySettings.class, host.top().getClass());
		host.back().waitFor(1000);
		assertEquals(ActivityMain.class, host.top().getClass());
		// Going back reaches an ActivityMain other than the first one, so the main screen was
		// recreated rather than resumed.
		assertNotSame(main, host.top());
		assertEquals("en", host.top().getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void eachSettingOpensItsPage() throws Exception {
		host = new Host().withServer().start(new Intent(Host.app(), ActivitySettings.class), -1);
		// With no token stored, logout is disabled.
		assertFalse(host.find("btn_logout").isEnabled());
		host.click("settings_btn_update");
		assertEquals(Activity_AppUpdate.class, host.top().getClass());
		host.back();

		String[] help = {"settings_btn_help", "settings_btn_letter", "settings_btn_about", "settings_btn_legal", "settings_btn_contact"};
		// Button i of the array opens Help with mode i + 1. For example, "settings_btn_legal" at
		// index 3 must give a mode extra of 4.
		for (int mode = 1; mode <= 5; mode++) {
			host.click(help[mode - 1]);
			assertEquals(Help.class, host.top().getClass());
			assertEquals(mode, host.top().getIntent().getIntExtra("mode", 0));
			host.back();
		}
		host.screen();
		host.click("settings_btn_tellafriend");
		String shown = host.screen();
		assertTrue(shown, shown.contains("sent outside the app: android.intent.action.SEND text/plain"));
		assertTrue(shown, shown.contains("Get the app too."));
	}

	@Test
	public void logoutEndsTheSessionAndOpensTheSignInPage() throws Exception {
		AppSettings.saveLanguage(Host.app(), Language.FARSI);
		AppSettings.setToken(Host.app(), "token-1");
		host = new Host().withServer().start(new Intent(Host.app(), ActivitySettings.class), -1);
		// The stored token is what enables logout here, in contrast to the test above.
		assertTrue(host.find("btn_logout").isEnabled());
		host.click("btn_logout");

		assertEquals(braneTorLogin.class, host.top().getClass());
		Uri page = host.top().getIntent().getData();
		assertEquals("token-1", page.getQueryParameter("token"));
		assertEquals("1", page.getQueryParameter("logout"));
		// The lang parameter follows the saved language: Farsi becomes "fa".
		assertEquals("fa", page.getQueryParameter("lang"));
		// After logout the stored token is the empty string, not an absent value.
		assertEquals("", AppSettings.getToken(Host.app()));
	}
}
