/*
 * Tests the search screen by typing into its field and reading the result list after a one-second
 * wait. The first test checks an empty query and a query with a line break, then runs one search
 * per category radio button, opening the first match each time. The second test, in Arabic, checks
 * that diacritics, letter variants and digits in the query are normalized the same way as the
 * searched text.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItemTest.rows;
import static org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItemTest.text;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.Language;

/** Search: a word in each of the four categories lists its matches, and a match opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

	/**
	 * These are view names that the host looks up, used by every search below.
	 */
	private static final String FIELD = "activity_search_edt_searchText";
	private static final String RESULTS = "activity_search_list_lv_title";

	@Test
	public void eachCategoryListsItsMatchesAndAMatchOpensItsScreen() {
		Host host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		host.click("main_btn_search");
		// A query that is only a line break lists nothing.
		host.type(FIELD, "\n").waitFor(1000);
		assertEquals(Collections.emptyList(), rows(host, RESULTS));
		// a line break inside the text is a space
		host.type(FIELD, "Facing the\nqibla").waitFor(1000);
		assertEquals(Arrays.asList("Facing the qibla"), rows(host, RESULTS));

		// Each entry holds the category radio button, the query, the expected rows in order, the
		// screen the first row opens and that screen's title view. "QIBLA" matching "Facing the
		// qibla" shows that case is ignored.
		Object[][] searches = {
				{"radio_fatwa", "QIBLA", Arrays.asList("Facing the qibla"), ActivityFatwaItem.class, "layout_issue_view_tv_title"},
				{"radio_istefta", "teeth", Arrays.asList("Brushing the teeth"), ActivityIsteftaItem.class, "layout_issue_view_tv_title"},
				{"radio_manasek", "kaaba", Arrays.asList("Seven rounds", "The Kaaba on the left"), ActivityFatwaItem.class, "layout_issue_view_tv_title"},
				{"radio_requmendation", "neighbours", Arrays.asList("On neighbours"), ActivityRecomendationItem.class, "recomendation_item_txt_title"},
		};
		for (Object[] search : searches) {
			// a new category searches the last word again; its results come first
			host.click((String) search[0]).waitFor(1000);
			host.type(FIELD, search[1] + "\n").waitFor(1000);
			assertEquals(search[2], rows(host, RESULTS));
			host.item(RESULTS, 0);
			assertEquals(search[3], host.top().getClass());
			// The opened screen's title must equal the first expected row, so the list order and
			// the opened item agree.
			assertEquals(((java.util.List<?>) search[2]).get(0), text(host, (String) search[4]));
			host.back();
		}
	}

	@Test
	public void aQueryIsFoldedAsTheSearchedColumnsAre() {
		Host host = ActivityFatwaItemTest.mainMenu(Language.ARABIC);
		host.click("main_btn_search");
		host.click("radio_manasek");
		// harakat and the Arabic kaf
		host.type(FIELD, "الكَعْبَة\n").waitFor(1000);
		// The query carries harakat, yet it finds both rows, whose titles are written without
		// them.
		assertEquals(Arrays.asList("سبعة أشواط", "الكعبة على اليسار"), rows(host, RESULTS));
		// an Arabic-Indic digit and an alef with hamza
		host.type(FIELD, "٧ أشواط\n").waitFor(1000);
		// The narrower query keeps only the row whose text has both the digit and the word, so
		// "الكعبة على اليسار" drops out.
		assertEquals(Arrays.asList("سبعة أشواط"), rows(host, RESULTS));
	}
}
