/*
 * Tests the news detail screen, opened as row 4 of the activities list. One test checks the
 * fields, the related list, text size and its saved value, the favorite toggle, sharing, and
 * related links to a news item and to a media item. The other starts the screen directly on a Host
 * with no server and no data.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;

/** News detail, opened from the activities list. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewsDetailTest {

	private Host host;

	@After
	public void stop() {
		host.stop();
	}

	private String text(String id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	@Test
	public void showsTheNewsWithRelatedMediaAndNewsTextSizeFavoriteAndShare() throws Exception {
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
		ActivityActivitiesListTest.openList(host);
		host.item("layout_news_lv_newsTitle", 4);

		assertEquals("Office hours for the winter season", text("layout_news_show_tv_newsTitle"));
		assertEquals("2026/12/01", text("layout_news_show_tv_newsDate"));
		assertEquals("The office opens later in the winter months.", text("layout_news_show_tv_newsSummray"));
		assertTrue(text("layout_news_show_tv_newsBody").startsWith("From the first of the month the office opens"));
		// related media first, then related news
		assertEquals(Arrays.asList("Lecture: Honesty in trade", "The question service now answers in three languages", "A new edition of the guide to rulings"),
				ActivityActivitiesListTest.rows(host, "layout_news_show_tv_newsRelatedlist").stream()
						.map(row -> row.substring(0, row.lastIndexOf(' '))).collect(java.util.stream.Collectors.toList()));

		float size = ((TextView) host.find("layout_news_show_tv_newsBody")).getTextSize();
		// Zoom in grows the body by 2 px, and the new size is saved as a whole number.
		host.click("btn_fontSize").click("btnZoomIn").back();
		assertEquals(size + 2, ((TextView) host.find("layout_news_show_tv_newsBody")).getTextSize(), 0.01);
		assertEquals((int) size + 2, AppSettings.getTextSize(Host.app()));

		// Two taps toggle the favorite on and then off, each with its own toast.
		host.click("btn_favorite");
		assertEquals("Added to favorites.", ShadowToast.getTextOfLatestToast());
		host.click("btn_favorite");
		assertEquals("Removed from favorites.", ShadowToast.getTextOfLatestToast());

		host.click("btn_share");
		String sent = host.screen();
		// The share is a plain-text SEND carrying the subject and a link that contains 65/201.
		assertTrue(sent, sent.contains("sent outside the app: android.intent.action.SEND text/plain")
				&& sent.contains("SUBJECT: Office hours for the winter season") && sent.contains("65/201"));

		host.click("The question service now answers in three languages");
		assertEquals("The question service now answers in three languages", text("layout_news_show_tv_newsTitle"));
		// Back returns to the first news item; the media row then opens the summary after its
		// details load.
		host.back().click("Lecture: Honesty in trade").waitFor(1000);
		assertEquals(ActivityMediaSummary.class, host.top().getClass());
		assertEquals("Honesty in trade", text("layout_media_detail_tv_mediaTitle"));
	}

	@Test
	public void withTheNewsNotDownloadedALinkedNewsSaysSoAndCloses() {
		host = new Host();
		// Without a server or a launch, news 201 was never fetched, so the screen toasts and
		// finishes.
		host.start(new Intent(Host.app(), ActivityNewsDetail.class).putExtra("news_id", 201), -1);
		assertNull(host.top());
		assertEquals("Unsuccessful.", ShadowToast.getTextOfLatestToast());
	}
}
