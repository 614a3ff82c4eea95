/*
 * Tests the recommendation screens, driving the app through a shared Host from the main menu. The
 * first test opens the list and an item, checks the item's body and its related rows, follows each
 * related row to its own screen, and checks the share text. The second test overwrites the item's
 * database file after the list has loaded, so only opening the item fails. Both tests take their
 * row and text readers from ActivityFatwaItemTest.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItemTest.rows;
import static org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItemTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import start.Host;
import unnamed.Language;
import unnamed.TicketStorage;

/** The recommendation list and item: body, related rulings, questions and recommendations, share. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRecomendationItemTest {

	@Test
	public void anItemShowsItsBodyThenRelatedItemsThatOpenTheirScreens() {
		// mainMenu comes from ActivityFatwaItemTest and returns a host already on the main menu in
		// the given language.
		Host host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		host.click("btn_tovsiename");
		assertEquals(Arrays.asList("On honesty", "On patience", "On neighbours"),
				rows(host, "layout_talifat_list_l0_lv_title"));
		host.click("On honesty");
		assertEquals("On honesty", text(host, "recomendation_item_txt_title"));
		// Row 0 is the item's body. Only its start is checked, and it is removed so the rest can
		// be compared as a whole.
		List<String> rows = rows(host, "recomendation_item_lv_relatives");
		assertTrue(rows.remove(0).startsWith("Speak the truth in small matters as in large ones"));
		assertEquals(Arrays.asList("Recommendations", "On charity", "Rulings", "Clean clothes",
				"Questions and answers", "Eating by mistake"), rows);

		// Each entry is the row position to click, the screen it must open, that screen's title
		// view and the expected title. Positions 2, 4 and 6 are counted with the body still at 0,
		// so the section headers fall on 1, 3 and 5 and are never clicked.
		Object[][] related = {
				{2, ActivityRecomendationItem.class, "recomendation_item_txt_title", "On charity"},
				{4, ActivityFatwaItem.class, "layout_issue_view_tv_title", "Clean clothes"},
				{6, ActivityIsteftaItem.class, "layout_issue_view_tv_title", "Eating by mistake"},
		};
		for (Object[] row : related) {
			host.item("recomendation_item_lv_relatives", (Integer) row[0]);
			assertEquals(row[1], host.top().getClass());
			assertEquals(row[3], text(host, (String) row[2]));
			// Going back returns to the same item, so the next entry clicks the same list.
			host.back();
		}

		// shared by its number (1), as deep links and favorites know it, not by its ID (11)
		host.click("btn_share");
		String screen = host.screen();
		assertTrue(screen, screen.contains("Speak the truth") && screen.contains("http://app.example/data/61/1\n"));
	}

	@Test
	public void aDamagedDatabaseSaysSoAndLeavesTheList() throws Exception {
		Host host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		host.click("btn_tovsiename");
		// The file is damaged after the list has loaded, so only the item's own read meets it.
		Files.write(Paths.get(TicketStorage.getAppDataPath(Host.app()) + "DBs/1361"), "damaged".getBytes());
		host.click("On honesty");
		// The item screen does not stay open: the list remains on top and a toast reports the
		// failure.
		assertEquals(ActivityRecomendationList.class, host.top().getClass());
		assertEquals("Unsuccessful.", ShadowToast.getTextOfLatestToast());
	}
}
