package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.DatabaseException;
import unnamed.FavoriteClickListener;
import unnamed.FavoritesAdapter;
import unnamed.FavoritesDb;
import unnamed.FontLoader;
import unnamed.ListRow;

/**
 * Shows the favorites for the current language. The list is rebuilt on every resume.
 */
public class ActivityMyFavorites extends Activity {
	
	private ActivityMyFavorites activity;
	
	public static ActivityMyFavorites getActivity(ActivityMyFavorites activity) {
		return activity.activity;
	}
	
	// defining some variables [START]
	// points to an arrayList contains all favorite items
	private ArrayList<ListRow> favorites = null;

	public static ArrayList getFavorites(ActivityMyFavorites activity) {
		return activity.favorites;
	}

	// layout views [START]
	private ListView listView;
	// layout views [END]

	// controller stuff [START]
	private FavoritesAdapter adapter;// fills list with ListItems which points
										// to items contains in favorites

	// controller stuff [END]

	// region Initialization
	/**
	 * In the onCreate method preparing of the listView which will show our
	 * favorites with its appropriate list items are proceeded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the layout is same as the talifat
		setContentView(R.layout.activity_talifat);
		// layout views
		listView = ((ListView) findViewById(R.id.layout_talifat_list_l0_lv_title));
		
		activity = this;
		LayoutInflater inflater  =LayoutInflater.from(activity);
		View footer = inflater.inflate(R.layout.list_footer, null);
		// The footer is added before any setAdapter call, which older Android versions require.
		listView.addFooterView(footer,null,false);
		// load favorite items and display them to the user
		loadFavorites();
		
		// The click listener reads the current favorites through the static getter, so it sees
		// each reload.
		listView.setOnItemClickListener(new FavoriteClickListener(this));
	}

	/**
	 * Favorites may have been added or removed while this activity was in the
	 * background, so they are reloaded every time it resumes.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// onResume also runs right after onCreate, so the first display loads favorites twice.
		loadFavorites();// again and again

		// region notifying
		if (adapter != null) {
			// The adapter was just rebuilt, so this only refreshes the new instance.
			adapter.notifyDataSetChanged();
		}
		// endregion
	}

	/**
	 * Loads all favorite items and sets them to the list.
	 */
	private void loadFavorites() {
		// On DatabaseException, favorites keeps its previous value, null on the first load.
		try {
			favorites = FavoritesDb.getFavorites(activity, AppSettings.getLanguage(activity));
		} catch (DatabaseException e) {
			e.printStackTrace();
		}

		if (favorites != null && favorites.size() > 0)/*
													 * when favorites contains
													 * at least one element, we
													 * have to fill the listView
													 */
		{
			// a notice shown by an earlier, empty load goes away
			findViewById(R.id.txt_no_fav_item).setVisibility(View.GONE);

			// display them to the user with an adapter
			adapter = new FavoritesAdapter(activity, favorites);

			// set the adapter to listView
			listView.setAdapter(adapter);

		} else/* else the user has not added any favorite to the App */
		{
			// Reached when favorites is null or empty; the adapter is then built from that same
			// value.
			Typeface font = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
			// the text view telling that there is no favorite item yet
			TextView txt_no_fav_item = (TextView) findViewById(R.id.txt_no_fav_item);

			// we set the corresponding font for them
			txt_no_fav_item.setTypeface(font);

			// show it to the user
			txt_no_fav_item.setVisibility(View.VISIBLE);

			// we should have initialized the adapter
			adapter = new FavoritesAdapter(activity, favorites);

			// we have defined the adapter so it's time to set it to listView
			listView.setAdapter(adapter);

		}
	}
	// endregion

	public void onBackClicked(View v) {
		finish();
	}

	public void onSearchClicked(View v) {
		Intent i = new Intent(this, ActivitySearch.class);
		startActivity(i);
	}
}
