/*
 * Walks the English app from the main menu into the pilgrimage guide, checks the folder and item
 * rows shown, then opens an item in ActivityFatwaItem and checks its title, body, swipe to the
 * next item and share text. The helpers mainMenu, rows, text and alter come from
 * ActivityFatwaItemTest. Host clicks views by name or rows by their visible text.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItemTest.rows;
import static org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItemTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.Language;

/** The pilgrimage guide: its folders, and its items in the fatwa item screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityManasekListTest {

	@Test
	public void foldersOpenItemsInTheFatwaItemScreen() {
		Host host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		host.click("btn_manasek");
		assertEquals(Arrays.asList("Ihram", "Tawaf"), rows(host, "layout_talifat_list_l0_lv_title"));
		host.click("Ihram");
		assertEquals(Arrays.asList("The miqat", "Clothing of ihram", "Intention of ihram", "What is avoided in ihram"),
				rows(host, "layout_talifat_list_l0_lv_title"));
		host.click("Intention of ihram");
		assertEquals(ActivityFatwaItem.class, host.top().getClass());
		assertEquals("Intention of ihram", text(host, "layout_issue_view_tv_title"));
		assertTrue(text(host, "layout_issue_view_tv_body").startsWith("Ihram begins with the intention"));
		// The swipe should show the item after "Intention of ihram", as listed above.
		host.swipe("body_scroller", true);
		assertEquals("What is avoided in ihram", text(host, "layout_issue_view_tv_title"));
		host.click("btn_share");
		// The share screen must carry this item's link.
		assertTrue(host.screen().contains("http://app.example/data/59_6/202"));
	}

	@Test
	public void theNextItemIsTheNearestNumberWhateverTheStorageOrder() {
		Host host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		host.click("btn_manasek");
		// Altered after the guide opens but before Tawaf, so the rows read next come from the
		// reversed data.
		ActivityFatwaItemTest.alter("1359_6", ActivityFatwaItemTest.REVERSED);
		host.click("Tawaf");
		host.click("The rounds");
		host.click("Seven rounds");
		host.swipe("body_scroller", true);
		assertEquals("Doubt about the number", text(host, "layout_issue_view_tv_title"));
	}
}
