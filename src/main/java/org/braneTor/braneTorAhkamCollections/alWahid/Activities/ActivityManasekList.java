/*
 * Lists the Manasek Haj entries whose parent is the id in the "parentID" extra, or 0 when that
 * extra is missing. Rows from the TOCs table come first and rows from the Details table follow;
 * both tables are read from the category database for the current language. The rows are shown
 * through a TreeAdapter above a footer that cannot be selected. Item clicks go to a
 * ManasekListItemClickListener, which reads this screen's state through the static getters
 * getActivity, getParentId and getItems.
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

import unnamed.ActionPopup;
import unnamed.AppSettings;
import unnamed.CategoryHelper;
import unnamed.DatabaseException;
import unnamed.FatwaDetailLoader;
import unnamed.Language;
import unnamed.ListItem;
import unnamed.ManasekListItemClickListener;
import unnamed.SearchDatabase;
import unnamed.TreeAdapter;

public class ActivityManasekList extends Activity {

	/**
	 * Starts empty and is replaced only after both queries succeed, so a DatabaseException leaves
	 * an empty list rather than a partial one.
	 */
	private ArrayList<ListItem> items = new ArrayList<ListItem>();
	private ManasekListItemClickListener itemClickListener =
		new ManasekListItemClickListener(this);

	private ListView listView;
	private int parentId;


	private ActivityManasekList activity;
	
	public static ActivityManasekList getActivity(ActivityManasekList activity) {
		return activity.activity;
	}

	public static int getParentId(ActivityManasekList activity) {
		return activity.parentId;
	}
	
	public static ArrayList getItems(ActivityManasekList activity) {
		return activity.items;
	}
	
	public void onPopupClicked(View v) {
		ActionPopup actionPopup = new ActionPopup(this);
		actionPopup.show(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talifat);
		listView = ((ListView) findViewById(R.id.layout_talifat_list_l0_lv_title));
		// The value goes straight into the WHERE clause of both queries; 0 selects the top-level
		// entries.
		parentId = getIntent().getIntExtra("parentID", 0);
		activity = this;
		try {
			Language language = AppSettings.getLanguage(activity);
			ArrayList<ListItem> loadedItems = new ArrayList<ListItem>();

			// table of contents entries under this parent
			SQLiteDatabase tocDatabase = SearchDatabase.openDatabase(
					activity, CategoryHelper.getArticleCode(
						CategoryHelper.Category.MANASEK_HAJ, language
					), SQLiteDatabase.OPEN_READONLY);
			Cursor tocCursor = SearchDatabase.rawQuery(tocDatabase,
					"SELECT No,Title FROM TOCs WHERE Parent = " + parentId);
			// readContentItems runs only when the cursor has rows; an empty result gives a new
			// empty list. Rows from this query are tagged TOC, while rows from Details are tagged
			// MANASEK.
			ArrayList tocItems = tocCursor.getCount() > 0
					? FatwaDetailLoader.readContentItems(tocCursor, ListItem.ListType.TOC) : new ArrayList<ListItem>();
			tocDatabase.close();
			tocCursor.close();
			loadedItems.addAll(tocItems);

			// detail entries under this parent
			SQLiteDatabase detailDatabase = SearchDatabase.openDatabase(
					activity, CategoryHelper.getArticleCode(
						CategoryHelper.Category.MANASEK_HAJ, language
					), SQLiteDatabase.OPEN_READONLY);
			Cursor detailCursor = SearchDatabase.rawQuery(detailDatabase,
					"SELECT No,Title FROM Details WHERE Parent = " + parentId);
			ArrayList detailItems = detailCursor.getCount() > 0
					? FatwaDetailLoader.readContentItems(detailCursor, ListItem.ListType.MANASEK) : new ArrayList<ListItem>();
			detailDatabase.close();
			detailCursor.close();
			loadedItems.addAll(detailItems);

			// Both lists are collected in a local list first, so this assignment happens only when
			// every step above has succeeded.
			items = loadedItems;
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		
		LayoutInflater inflater  =LayoutInflater.from(activity);
		View footer = inflater.inflate(R.layout.list_footer, null);
		// The footer is added before setAdapter, and the false flag keeps it from being selected
		// or passed to the item click listener.
		listView.addFooterView(footer,null,false);
		listView.setAdapter(new TreeAdapter(activity, items));
		listView.setOnItemClickListener(itemClickListener);
	}

	public void onBackClicked(View v) {
		finish();
	}

	public void onSearchClicked(View v)
	{
		Intent i = new Intent(this, ActivitySearch.class);
		startActivity(i);
	}

}
