/*
 * Tests the app start and the main menu. A launch must show the splash first and then the main
 * screen. Each main-menu button must open its screen, with one key view present. After each
 * button, the test backs out to the main screen, dismissing any dialog on the way. A shadow
 * replaces ReflectiveProbe so the fatwa list can open in a test.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;
import unnamed.ReflectiveProbe;

/** The start: splash, main menu, and each main-menu button opens its screen with its views. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainMenuTest.PassingProbe.class)
public class MainMenuTest {

	/** There is no APK to check here: the test begins behind the fatwa list's integrity gate. */
	@Implements(ReflectiveProbe.class)
	public static class PassingProbe {
		/**
		 * For the whole test class, every call to runProbe with a fatwa list returns 0 instead of
		 * running the real check.
		 */
		@Implementation
		protected static int runProbe(ActivityFatwaList list) {
			return 0;
		}
	}

	private Host host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void eachMainMenuButtonOpensItsScreen() throws Exception {
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
		host.launch();
		// Right after launch the splash is on top, and only the wait brings up the main screen.
		assertEquals(ActivitySplash.class, host.top().getClass());
		host.waitFor(1000);
		assertEquals(ActivityMain.class, host.top().getClass());

		// Each entry holds the button, the screen it must open and a view that screen must
		// contain.
		Object[][] screens = {
				{"btn_talifat", ActivityFatwaList.class, "layout_talifat_list_l0_lv_title"},
				{"btn_news", ActivityActivitiesList.class, "layout_news_lv_newsTitle"},
				{"btn_biography", ActivityBiography.class, "wbBiographyTitle"},
				{"btn_agents", ActivityAgents.class, "wbAgents"},
				{"btn_gallery", ActivityGallery.class, "activity_gallery_pager"},
				{"btn_ticketing", ActivityTicketing.class, "layout_ticketing_lv_tickets_title"},
				{"btn_Estefta", ActivityIsteftaList.class, "layout_talifat_list_l0_lv_title"},
				{"btn_tovsiename", ActivityRecomendationList.class, "layout_talifat_list_l0_lv_title"},
				{"btn_manasek", ActivityManasekList.class, "layout_talifat_list_l0_lv_title"},
		};
		for (Object[] screen : screens) {
			host.click((String) screen[0]);
			Activity top = host.top();
			assertEquals(screen[1], top.getClass());
			assertNotNull(host.find((String) screen[2]));
			// Some buttons lead through more than one screen or leave a dialog open, such as
			// ticketing without a token. So the test backs out until the main screen is on top,
			// and stops if nothing is left.
			while (host.top() != null && host.top().getClass() != ActivityMain.class) {
				if (host.dialog() != null) {
					host.dialog().dismiss();
				}
				host.back();
			}
			// If the loop emptied the stack instead, this fails on null.
			assertEquals(ActivityMain.class, host.top().getClass());
		}
	}
}
