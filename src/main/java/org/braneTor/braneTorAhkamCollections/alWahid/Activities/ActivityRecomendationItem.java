/*
 * Shows one recommendation item, chosen by the "no" extra, with its title and a list of related
 * rows, and lets the user share it or toggle it as a favorite. onCreate reads the item's row from
 * the Details table of the recommendation database for the current language. It then uses that
 * row's id to read the item's CRs rows, and hands both to RecommendationAdapter. Favorite state is
 * checked in onCreate to pick the button icon, and checked again on each tap to decide between
 * removing and adding.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.BlobDecoder;
import unnamed.CategoryHelper;
import unnamed.DatabaseException;
import unnamed.FavoritesDb;
import unnamed.FontLoader;
import unnamed.Language;
import unnamed.LocalizedText;
import unnamed.FavoriteEntry;
import unnamed.PlayerListLoader;
import unnamed.RecommendationAdapter;
import unnamed.ListRow;
import unnamed.RecommendationItemClickListener;
import unnamed.SearchDatabase;
import unnamed.TextListItem;
import unnamed.TicketSubmitCallback;

public class ActivityRecomendationItem extends Activity {

	private TextListItem detail;
	private ImageButton favoriteButton;
	private int itemNo;
	private ListView relativesList;
	private TextView titleView;
	/**
	 * Set to this in onCreate and exposed through the static getSelf.
	 */
	private ActivityRecomendationItem self;

	/**
	 * Stays an empty list when the query finds no rows or fails.
	 */
	private ArrayList<ListRow> crs = new ArrayList<ListRow>();

	/**
	 * @return the self
	 */
	public static ActivityRecomendationItem getSelf(ActivityRecomendationItem item) {
		return item.self;
	}
	/**
	 * @return the crs
	 */
	public static ArrayList<ListRow> getCrs(ActivityRecomendationItem item) {
		return item.crs;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recomendation_item);
		titleView = (TextView) findViewById(R.id.recomendation_item_txt_title);
		relativesList = (ListView) findViewById(R.id.recomendation_item_lv_relatives);
		favoriteButton = (ImageButton) findViewById(R.id.btn_favorite);

		final Intent intent = getIntent();
		itemNo = intent.getIntExtra("no", 0);
		self = this;
		// Used only to ask whether the item is already a favorite for the current language.
		FavoriteEntry option = new FavoriteEntry();
		option.label = "61";
		option.position = itemNo;
		option.link = AppSettings.getCurrentLanguage(self);

		try {
			// A database error here is only logged, and the button keeps the image from the
			// layout.
			if (FavoritesDb.isFavorite(self, null, option)) {
				favoriteButton.setImageResource(R.drawable.favorite_clicked);
			} else {
				favoriteButton.setImageResource(R.drawable.favorite);
			}
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		try {
			Language language = AppSettings.getCurrentLanguage(self);
			SQLiteDatabase database = SearchDatabase.openDatabase(self,
					CategoryHelper.getArticleCode(CategoryHelper.Category.REQUMENDATION, language), SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = SearchDatabase.rawQuery(database, "SELECT * FROM Details WHERE no = " + itemNo);
			TextListItem item = new TextListItem();
			// With no matching row, detail stays a new empty TextListItem.
			if (cursor.getCount() > 0) {
				item = new TextListItem();
				if (cursor.isBeforeFirst()) {
					cursor.moveToFirst();
				}
				// Reads the Details columns by position: no, id, the parent flag (1 means parent),
				// title, and a summary blob decoded by BlobDecoder.
				item.no = cursor.getInt(0);
				item.id = cursor.getInt(1);
				item.isParent = cursor.getInt(2) == 1;
				item.title = cursor.getString(3);
				item.summary = BlobDecoder.decode(cursor.getBlob(4));
			}
			database.close();
			cursor.close();
			detail = item;
		} catch (DatabaseException e) {
			e.printStackTrace();
			// Without its database there is no item to show: the screen says so and closes.
			Toast.makeText(self, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		titleView.setText(LocalizedText.getText(self, detail.title));
		Typeface tf = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, self.getAssets());
		titleView.setTypeface(tf);

		try {
			// Related rows are keyed by the item's id column, not by the "no" extra, and come
			// ordered by Entity.
			int id = detail.id;
			Language language = AppSettings.getCurrentLanguage(self);
			SQLiteDatabase database = SearchDatabase.openDatabase(self,
					CategoryHelper.getArticleCode(CategoryHelper.Category.REQUMENDATION, language), SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = SearchDatabase.rawQuery(database,
					"Select * From CRs WHERE ItemNo = " + id + " ORDER BY Entity");
			ArrayList<ListRow> items = cursor.getCount() > 0
					? PlayerListLoader.readRecommendationRows(self, cursor)
					: new ArrayList<ListRow>();
			database.close();
			cursor.close();
			crs = items;
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		LayoutInflater inflater = LayoutInflater.from(self);
		View footer = inflater.inflate(R.layout.list_footer, null);
		// The footer is added before setAdapter and cannot be selected.
		relativesList.addFooterView(footer, null, false);

		relativesList.setAdapter(new RecommendationAdapter(self, crs, detail));

		relativesList.setOnItemClickListener(new RecommendationItemClickListener(this));
	}

	public void onBackClicked(View view) {
		finish();
	}

	public void onSearchClicked(View view) {
		startActivity(new Intent(this, ActivitySearch.class));
	}

	public void onShareClicked(View view) {
		// The shared link is "61/" followed by the item number.
		TicketSubmitCallback.shareFatwa(self, detail.title.toString(), detail.summary.toString(),
				"61/" + itemNo);

	}

	public void onFavoriteClicked(View view) {
		new Date();
		Date d = new Date();

		// Year, month, day, time and milliseconds, so the stored strings sort by the time the
		// favorite was added.
		String format = "yyyyMMddHHmmssSSS";
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
		String formatDate = sdf.format(d);

		// The entry carries the same label, item and language as the check in onCreate, plus the
		// formatted time.
		FavoriteEntry favoriteItem = new FavoriteEntry("61", itemNo, formatDate, AppSettings.getCurrentLanguage(self));
		try {
			// A tap removes an existing favorite and adds a missing one; the icon changes only
			// when the database call reports success.
			if (FavoritesDb.isFavorite(self, null, favoriteItem)) {
				try {
					if (FavoritesDb.removeFavorite(self, favoriteItem)) {
						favoriteButton.setImageResource(R.drawable.favorite);
						Toast.makeText(self, R.string.fav_deleted, Toast.LENGTH_SHORT).show();
					} else
						Toast.makeText(self, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
				} catch (DatabaseException e) {
					e.printStackTrace();
				}
			} else {
				try {

					if (FavoritesDb.addFavorite(self, favoriteItem)) {
						Toast.makeText(self, R.string.fav_added_succesfuly, Toast.LENGTH_SHORT)
								.show();
						favoriteButton.setImageResource(R.drawable.favorite_clicked);
					} else {
						Toast.makeText(self, R.string.fav_add_failed, Toast.LENGTH_SHORT).show();
					}

				} catch (FavoritesDb.FavoritesException e) {
					e.printStackTrace();
					Toast.makeText(self, R.string.fav_already_added, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (DatabaseException de) {
			de.printStackTrace();
		}

	}

}
