/*
 * Drives the question-and-answer section through Host, starting from the English main menu that
 * ActivityFatwaItemTest.mainMenu opens and reading the screen with its rows and text helpers. The
 * first test goes from folder rows to a question, checks its title and body, then swipes across
 * the whole table and shares the question on screen. The second reverses the stored row order of
 * table 1360 before the folder is opened, and checks that the next question is still chosen by
 * number.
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

/** The istefta tree and item: folders, the question and answer, swipes through the table, share. */
@RunWith(RobolectricTestRunner.class)
public class ActivityIsteftaItemTest {

	@Test
	public void foldersOpenQuestionsThatSwipeThroughTheTableAndShareTheShownOne() {
		Host host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		host.click("btn_Estefta");
		assertEquals(Arrays.asList("Fasting", "Trade"), rows(host, "layout_talifat_list_l0_lv_title"));
		host.click("Fasting");
		assertEquals(Arrays.asList("Fasting on a journey", "Eating by mistake", "Brushing the teeth"),
				rows(host, "layout_talifat_list_l0_lv_title"));
		host.click("Brushing the teeth");
		assertEquals("Brushing the teeth", text(host, "layout_issue_view_tv_title"));
		assertTrue(text(host, "layout_issue_view_tv_body").startsWith(
				"May a fasting person brush their teeth?\n\nYes, as long as nothing is swallowed."));

		// leftward is the next question of the whole table, rightward the previous one
		host.swipe("body_scroller", false);
		// The next question comes after the three listed ones of Fasting, so a swipe is not bound
		// to the folder that opened the item.
		assertEquals("A short daily trip", text(host, "layout_issue_view_tv_title"));
		host.click("btn_share");
		// The shared text carries the link of the question now on screen, not of the one first
		// opened.
		assertTrue(host.screen().contains("http://app.example/data/60/411"));
		host.swipe("body_scroller", true);
		host.swipe("body_scroller", true);
		host.swipe("body_scroller", true);
		// Three steps back from the shared question end on Eating by mistake, which pins the
		// numbering of the table rather than the folder's listed order.
		assertEquals("Eating by mistake", text(host, "layout_issue_view_tv_title"));
	}

	@Test
	public void theNextQuestionIsTheNearestNumberWhateverTheStorageOrder() {
		Host host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		host.click("btn_Estefta");
		// This runs after the section opens but before the folder does, so both the list and the
		// item read the reordered table. A swipe that followed storage order would then land
		// elsewhere.
		ActivityFatwaItemTest.alter("1360", ActivityFatwaItemTest.REVERSED);
		host.click("Fasting");
		host.click("Brushing the teeth");
		host.swipe("body_scroller", false);
		assertEquals("A short daily trip", text(host, "layout_issue_view_tv_title"));
	}
}
