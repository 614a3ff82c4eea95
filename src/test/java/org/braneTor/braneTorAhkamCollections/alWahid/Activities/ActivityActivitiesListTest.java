/*
 * Drives the news and media list through the app's real screens with Robolectric. Before each test
 * a Host is set up with a server and English is saved as the language; tests then click views by
 * id or visible text and read what the lists show. openList, download and rows are static and
 * package-visible for use by other tests in the package, and stop shuts the host down after every
 * test.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;

/** The activities list of news and media, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ActivityActivitiesListTest {

	private Host host;

	@Before
	public void start() throws Exception {
		// The language is saved before any screen starts, so the first screen already opens in
		// English.
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
	}

	@After
	public void stop() {
		host.stop();
	}

	/** From the start to the activities list, its database downloaded. */
	static void openList(Host host) {
		// waitFor(1000) gives the start screen time to come up before the news button is clicked.
		host.launch().waitFor(1000);
		download(host.click("btn_news"));
	}

	/** Yes to the download prompt; then OK on the download dialog, when it stays up ("Done."). */
	static void download(Host host) {
		host.click("Yes").waitFor(500);
		// Polls at most 20 times, 250 ms apart (5 s in all), while a dialog is up without an OK
		// button, and leaves early if the dialog closes on its own.
		for (int i = 0; i < 20 && host.dialog() != null && !shown(host, "OK"); i++) {
			host.waitFor(250);
		}
		// OK is clicked only if a dialog is still up, so a download whose dialog closed by itself
		// also passes.
		if (host.dialog() != null) {
			host.click("OK");
		}
	}

	private static boolean shown(Host host, String name) {
		// An IllegalArgumentException from find is taken to mean the view is not shown.
		try {
			return host.find(name) != null;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** The titles and dates the rows of a list show (date: the list_row_iv_newsDate text). */
	static List<String> rows(Host host, String list) {
		ListView view = (ListView) host.find(list);
		List<String> rows = new ArrayList<>();
		// getView with a null convertView builds each row fresh, so rows outside the visible area
		// are read too; rows without a title view are skipped.
		for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
			android.view.View row = view.getAdapter().getView(i, null, view);
			TextView title = row.findViewById(R.id.list_row_tv_newsTitle);
			if (title != null) {
				// Each entry is the title, a space, then the date text, matching the strings the
				// tests expect.
				rows.add(title.getText() + " " + ((TextView) row.findViewById(R.id.list_row_iv_newsDate)).getText());
			}
		}
		return rows;
	}

	@Test
	public void withoutDatabaseNoSaysSoAndYesListsNewsAndMediaNewestFirst() {
		host.launch().waitFor(1000);
		host.click("btn_news");
		// Without the database, the news button first asks whether to download.
		assertEquals("The news are not downloaded yet. Download them now?", ((TextView) host.find("message")).getText());
		host.click("No");
		// Declining shows the "Unsuccessful." toast and leaves the list empty.
		assertEquals("Unsuccessful.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(host, "layout_news_lv_newsTitle").size());
		// no other language to offer yet
		host.click("btn_cahangeLang");
		assertEquals(0, ((ListView) host.find("dialog_lv_items")).getAdapter().getCount());
		host.click("dialog_ok_button");

		// back closes the list, and clicking the news button again brings the download prompt
		// back.
		host.back();
		download(host.click("btn_news"));
		// media and news together by TimeStamp, newest first; English dates are Gregorian
		assertEquals(Arrays.asList("A new edition of the guide to rulings 2026/12/14",
				"Lesson: Prayer while travelling 2026/12/12",
				"The question service now answers in three languages 2026/12/10",
				"Lecture: Honesty in trade 2026/12/08",
				"Office hours for the winter season 2026/12/01"), rows(host, "layout_news_lv_newsTitle"));
	}

	@Test
	public void rowsOpenTheirScreenAndAnotherLanguageReloadsTheList() {
		openList(host);
		host.item("layout_news_lv_newsTitle", 0);
		assertEquals(ActivityNewsDetail.class, host.top().getClass());
		// Row 1 is a media entry, so it opens ActivityMediaSummary; the wait lets that screen fill
		// in its title.
		host.back().item("layout_news_lv_newsTitle", 1).waitFor(500);
		assertEquals(ActivityMediaSummary.class, host.top().getClass());
		assertEquals("Prayer while travelling", ((TextView) host.find("layout_media_detail_tv_mediaTitle")).getText());

		host.back().click("btn_cahangeLang");
		// The language dialog offers only the languages other than the current English.
		assertEquals(Arrays.asList("Arabic", "Farsi"), texts((ListView) host.find("dialog_lv_items")));
		// Picking Farsi goes through the same download prompt, this time for that language's
		// database.
		download(host.click("Farsi"));
		assertEquals(Language.FARSI, AppSettings.getLanguage(Host.app()));
		// the Farsi database, with its Jalali dates
		assertEquals("چاپ تازه راهنمای احکام ۱۴۰۵/۰۹/۲۳", rows(host, "layout_news_lv_newsTitle").get(0));
	}

	/** Opened from a push of an entity it opens nothing for: Yes downloads, and the list stays. */
	@Test
	public void openedForAnotherEntityTheListStays() {
		// checkActivities(true) makes starting an activity that nothing resolves throw, so an
		// attempt to open an unknown screen fails the test.
		shadowOf(Host.app()).checkActivities(true);
		host.start(new Intent(Host.app(), ActivityActivitiesList.class).putExtra("is_notification", true)
				.putExtra("entity", 70).putExtra("news_id", 5), -1);
		download(host);
		assertEquals(ActivityActivitiesList.class, host.top().getClass());
		// All five rows appear, the same count as the English list in the first test.
		assertEquals(5, rows(host, "layout_news_lv_newsTitle").size());
	}

	/**
	 * Reads each adapter item through String.valueOf, that is its toString, rather than through
	 * the row view.
	 */
	private static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return texts;
	}
}
