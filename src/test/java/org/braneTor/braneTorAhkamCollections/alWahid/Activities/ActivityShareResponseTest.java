/*
 * Tests deep links. Each link in a table is resolved through the package manager, just as a
 * browser's VIEW intent would be, and then started. The screen it lands on must match the table,
 * with the link's last number in the named extra. Every link is run twice, once while the main
 * screen is running and once after Exit has closed everything. A second test calls
 * TicketSubmitHandler.handleUri directly to check which links it refuses and that it reads digits
 * in another script.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;
import unnamed.FatwaDetail;
import unnamed.TicketSubmitHandler;

/** Deep links: a VIEW intent, routed by the manifest to ActivityShareResponse, opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityShareResponseTest {

	/**
	 * Each row holds a link, the screen it must open, the extra name that carries the link's last
	 * number, and the expected FATWA_TYPE, or null when that extra is not checked. Both host forms
	 * and the "59_6" form are covered.
	 */
	private static final Object[][] LINKS = {
			{"http://deeplink.example/59/101", ActivityFatwaItem.class, "no", FatwaDetail.Category.FATWA},
			{"https://www.site.example/fa/share/59_6/201", ActivityFatwaItem.class, "no", FatwaDetail.Category.MANASEK},
			{"http://deeplink.example/60/401", ActivityIsteftaItem.class, "no", null},
			{"http://site.example/fa/share/61/1", ActivityRecomendationItem.class, "no", null},
			{"https://deeplink.example/65/201", ActivityNewsDetail.class, "news_id", null},
			{"http://deeplink.example/24/101", ActivityMediaSummary.class, "news_id", null},
	};

	private Host host;

	@After
	public void stop() {
		host.stop();
	}

	/** The intent a browser sends for the link, to the activity the manifest's filters pick. */
	private static Intent view(String link) {
		// The BROWSABLE category is added, as a browser adds it, so only activities whose filters
		// accept browser links can match.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
		// resolveActivity returns null when no filter matches, so an unrouted link fails here with
		// an exception.
		ActivityInfo target = Host.app().getPackageManager().resolveActivity(intent, 0).activityInfo;
		// Setting the component makes the start go straight to the resolved activity.
		return intent.setComponent(new ComponentName(target.packageName, target.name));
	}

	private void assertOpened(Object[] link) {
		Activity top = host.top();
		assertEquals(link[0].toString(), link[1], top.getClass());
		assertEquals(Integer.parseInt(link[0].toString().replaceAll(".*/", "")), top.getIntent().getIntExtra((String) link[2], 0));
		if (link[3] != null) {
			assertEquals(link[3], top.getIntent().getSerializableExtra("FATWA_TYPE"));
		}
	}

	@Test
	public void eachKindOfLinkOpensItsScreenWhetherOrNotTheAppRuns() throws Exception {
		AppSettings.saveLanguage(Host.app(), Language.FARSI);
		host = new Host().withServer().launch().waitFor(1000);
		// the news and media of the links 65 and 24 are those the news list downloads
		host.click("btn_news").click("Yes").waitFor(1000).click("OK").back();
		for (Object[] link : LINKS) {
			host.start(view((String) link[0]), -1);
			assertOpened(link);
			host.back();
			// With the app running, leaving the linked screen returns to the main screen.
			assertEquals(ActivityMain.class, host.top().getClass());
		}

		// Exit closes every screen, so the second pass starts with nothing running.
		host.menu().click("Exit");
		assertNull(host.top());
		for (Object[] link : LINKS) {
			host.start(view((String) link[0]), -1);
			assertOpened(link);
			// the main screen handed the link on in onCreate: it never ran
			assertFalse(ActivityMain.isActive);
			host.back();
			// With the app not running, going back leaves no screen at all, so no main screen was
			// started underneath.
			assertNull(host.top());
		}
	}

	@Test
	public void linksThatNameNoScreenAreNotHandled() {
		host = new Host();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Each of the four refused links differs from a handled one in a single way: an unknown
		// host, a first number with no route, a missing item number, or a non-numeric item number.
		assertFalse(TicketSubmitHandler.handleUri(Uri.parse("http://other.example/59/101"), activity));
		assertFalse(TicketSubmitHandler.handleUri(Uri.parse("http://deeplink.example/62/5"), activity));
		assertFalse(TicketSubmitHandler.handleUri(Uri.parse("http://deeplink.example/59"), activity));
		assertFalse(TicketSubmitHandler.handleUri(Uri.parse("http://deeplink.example/59/x"), activity));
		// A refused link starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The digits here are in a script other than ASCII, yet the link is handled and yields
		// item 101 on ActivityFatwaItem.
		assertTrue(TicketSubmitHandler.handleUri(Uri.parse("http://deeplink.example/\u06f5\u06f9/\u06f1\u06f0\u06f1"), activity));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityFatwaItem.class.getName(), opened.getComponent().getClassName());
		assertEquals(101, opened.getIntExtra("no", 0));
	}
}
