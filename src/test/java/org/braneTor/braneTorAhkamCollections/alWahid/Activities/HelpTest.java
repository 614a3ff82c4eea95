/*
 * Tests the screens that show a web page. Each is started with a "mode" extra, and the address
 * last loaded into its WebView is read back. For Help, each of the five modes must load its own
 * page while the loading dialog is shown and then closed. Links clicked inside the page must open
 * outside the app, and the page choice depends on the saved language. Biography and agents must
 * load pages that differ and that end with the language's file name.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;

/** Help pages, biography and agents: the page address the code computes goes to the WebView. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * This starts the screen with the given mode and returns the last address its WebView loaded,
	 * or null if it loaded none.
	 */
	private String open(Host host, Class<?> screen, int mode, String webView) {
		host.start(new Intent(Host.app(), screen).putExtra("mode", mode), -1);
		return shadowOf((WebView) host.find(webView)).getLastLoadedUrl();
	}

	@Test
	public void eachHelpModeLoadsItsPageBehindTheLoadingDialogAndLinksOpenOutside() throws Exception {
		AppSettings.saveLanguage(Host.app(), Language.FARSI);
		Host host = new Host().withServer();
		Set<String> pages = new HashSet<>();
		for (int mode = 1; mode <= 5; mode++) {
			pages.add(open(host, Help.class, mode, "helpwebView"));
			// The loading dialog was shown and is closed again once the page is in.
			assertTrue(ShadowDialog.getShownDialogs().contains(Help.getProgressDialog()));
			assertFalse(Help.getProgressDialog().isShowing());
		}
		// Five distinct addresses with no null among them means each mode has its own page.
		assertEquals(5, pages.size());
		assertFalse(pages.contains(null));

		WebView view = (WebView) host.find("helpwebView");
		// Returning true means the WebView does not load the link itself, and the app sends it
		// outside instead.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://example.org/page"));
		assertTrue(host.settle().screen().contains("sent outside the app: android.intent.action.VIEW http://example.org/page"));

		// The legal page is recorded in Farsi so it can be compared after the switch to English.
		String legal = open(host, Help.class, 4, "helpwebView");
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
		// In English, mode 1 loads no page at all, while the legal page of mode 4 is the same
		// address in both languages.
		assertNull(open(host, Help.class, 1, "helpwebView"));
		assertEquals(legal, open(host, Help.class, 4, "helpwebView"));
		host.stop();
	}

	@Test
	public void biographyAndAgentsLoadThePageOfTheAppLanguage() {
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
		Host host = new Host();
		String biography = open(host, ActivityBiography.class, 0, "wbBiographyTitle");
		String agents = open(host, ActivityAgents.class, 0, "wbAgents");
		assertNotNull(biography);
		// The page name follows the app language, so English ends in "en.html".
		assertTrue(biography, biography.endsWith("en.html"));
		assertTrue(agents, agents.endsWith("en.html"));
		assertFalse(biography.equals(agents));
	}
}
