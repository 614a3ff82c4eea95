/*
 * Lists the parent recommendation entries for the current language. onCreate reads No and Title
 * from rows of the Details table whose IsParent is 1, turns them into REQUMENDATION list items and
 * shows them in a TreeAdapter above a footer that cannot be selected. Taps go to
 * RecommendationListClickListener, which is given this activity.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.CategoryHelper;
import unnamed.DatabaseException;
import unnamed.Language;
import unnamed.ListItem;
import unnamed.PlayerListLoader;
import unnamed.RecommendationListClickListener;
import unnamed.SearchDatabase;
import unnamed.TreeAdapter;

public class ActivityRecomendationList extends Activity {

	private ListView listView;
	private ActivityRecomendationList self;
	public ArrayList<ListItem> items = new ArrayList<ListItem>();

	/**
	 * @return the self
	 */
	public static ActivityRecomendationList getSelf(ActivityRecomendationList list) {
		return list.self;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talifat);
        listView = (ListView) findViewById(R.id.layout_talifat_list_l0_lv_title);
		// Set to this here and exposed through the static getSelf.
		self = this;

		try {
			Language language = AppSettings.getCurrentLanguage(self);
			SQLiteDatabase database = SearchDatabase.openDatabase(self,
					CategoryHelper.getArticleCode(CategoryHelper.Category.REQUMENDATION, language), SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = SearchDatabase.rawQuery(database, "Select No,Title From Details Where  IsParent = 1");
			// Rows are converted only when there are some. On a database error, items keeps its
			// initial empty list, and the screen shows only the footer.
			ArrayList<ListItem> parents = cursor.getCount() > 0
					? PlayerListLoader.readItemsOfType(cursor, ListItem.ListType.REQUMENDATION)
					: new ArrayList<ListItem>();
			database.close();
			cursor.close();
			items = parents;
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		LayoutInflater inflater = LayoutInflater.from(self);
		View footer = inflater.inflate(R.layout.list_footer, null);
		listView.addFooterView(footer, null, false);
		listView.setAdapter(new TreeAdapter(self, items));
		listView.setOnItemClickListener(new RecommendationListClickListener(this));
	}

	public void onBackClicked(View view) {
		finish();
	}

	public void onSearchClicked(View view) {
		startActivity(new Intent(this, ActivitySearch.class));
	}

}
