/*
 * Carries the result rows of one search. When run on the UI thread, it reads the search activity
 * from the database and passes both to ActivitySearch.showResults.
 */
package unnamed;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySearch;

/**
 * Posted to the UI thread by SearchDatabase.onLoaded: hands the finished search's rows to the
 * search screen.
 */
final class SearchResultRunnable implements Runnable {
	private final SearchDatabase database;
	private final ArrayList<ListItem> results;

	SearchResultRunnable(SearchDatabase database, ArrayList<ListItem> results) {
		this.database = database;
		this.results = results;
	}

	@Override
	public final void run() {
		ActivitySearch.showResults(database.searchActivity, results);
	}
}
