/*
 * Shows one activities news entry, chosen by the "news_id" extra, with its title, date, optional
 * summary and body in a list header and related media and news items in the rows below. onCreate
 * does all the loading in order: the favorite icon state from the favorites database, the entry
 * from the per-language activities database, then the related items, fonts and saved text size.
 * The share and favorite handlers both identify the entry by the label "65" and newsId. The static
 * adjustTextSize changes the shared text size of the four header views within resource bounds and
 * saves it.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ActivityListAdapter;
import unnamed.AppSettings;
import unnamed.CategoryHelper;
import unnamed.DatabaseException;
import unnamed.FavoritesDb;
import unnamed.FontLoader;
import unnamed.FontSizeBoxOpener;
import unnamed.Language;
import unnamed.LocalizedText;
import unnamed.NewsItem;
import unnamed.NewsItemClickListener;
import unnamed.FavoriteEntry;
import unnamed.NewsDetail;
import unnamed.SearchDatabase;
import unnamed.SubtitleLoader;
import unnamed.TicketSubmitCallback;

public class ActivityNewsDetail extends Activity {
	
	/**
	 * Holds this instance once onCreate has run; the static helpers read it, and adjustTextSize
	 * passes it when saving the size.
	 */
	private ActivityNewsDetail activity;
	
	private TextView titleText;
	private TextView bodyText;
	private TextView summaryText;
	private TextView dateText;
	private LinearLayout summaryLayout;
	private ImageButton fontSizeButton;
	
	/**
	 * Set in onCreate; when no row matches newsId it is an empty NewsDetail, so its text fields
	 * stay unset.
	 */
	private NewsDetail news;
	
	private ListView relatedList;
	/**
	 * Related items that back the list adapter; replaced wholesale in onCreate.
	 */
	public ArrayList<NewsItem> items;
	
	private ImageButton favoriteButton; 
	
	/**
	 * Stays 0 when the intent has no "news_id", because getInt falls back to the given default.
	 */
	private int newsId = 0;

	/** Minimum size of the text in pixels */
	private int minTextSize = 0;
	/** Maximum size of the text in pixels */
	private int maxTextSize = 0;
	/** Current size of the text in pixels */
	private int textSize = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_show);
		activity = this;
		
		relatedList = (ListView) findViewById(R.id.layout_news_show_tv_newsRelatedlist);
		// Header and footer are inflated without a parent because the ListView adopts them, so the
		// article scrolls together with its related items.
		View header = LayoutInflater.from(this).inflate(R.layout.news_show_list_header, null);
		View footer = LayoutInflater.from(this).inflate(R.layout.list_footer, null);
		
		titleText = (TextView) header.findViewById(R.id.layout_news_show_tv_newsTitle);
		bodyText = (TextView) header.findViewById(R.id.layout_news_show_tv_newsBody);
		dateText = (TextView) header.findViewById(R.id.layout_news_show_tv_newsDate);
		summaryText = (TextView) header.findViewById(R.id.layout_news_show_tv_newsSummray);
		summaryLayout = (LinearLayout) header.findViewById(R.id.layout_news_show_ll_newsSummrayLayout);
		
		// Header and footer are added as not selectable, so item clicks come only from related
		// rows; both are added before setAdapter further down.
		relatedList.addHeaderView(header, null, false);
		relatedList.addFooterView(footer, null, false);
		
		fontSizeButton = (ImageButton)findViewById(R.id.btn_fontSize);
		favoriteButton = (ImageButton) findViewById(R.id.btn_favorite);
		
		newsId = getIntent().getExtras().getInt("news_id", 0);
		
		// Lookup key for the icon state: label, newsId and base link, with no stamp.
		FavoriteEntry favoriteItem = new FavoriteEntry();
		favoriteItem.label = "65";
		favoriteItem.position = newsId;
		favoriteItem.link = AppSettings.getBaseLink(this);
		
		try {
			// If the check throws, the icon keeps whatever the layout set.
			if(FavoritesDb.isFavorite(this,null,favoriteItem)){
				favoriteButton.setImageResource(R.drawable.favorite_clicked);
			}else{
				favoriteButton.setImageResource(R.drawable.favorite);
			}
		}catch(DatabaseException e) {
			e.printStackTrace();
		}
		
		try {
			// Load the news entry with the given number from the activities database
			Language language = AppSettings.getLanguage(activity);
			NewsDetail entry = new NewsDetail();
			SQLiteDatabase database = SearchDatabase.openDatabase(activity,
					CategoryHelper.getArticleCode(CategoryHelper.Category.ACTIVITIES, language), SQLiteDatabase.OPEN_READONLY);
			// The %1$s placeholder is filled with the calendar type, choosing which Date column
			// fills index 9; newsId is concatenated into the WHERE clause.
			Cursor cursor = SearchDatabase.rawQueryFormatted(database,
					"SELECT ID, No, SourceNo, PreTitle, Title, Summary, Text, TimeStamp, LastTimeStamp, Date%1$s FROM News WHERE no = "
					+ newsId, SubtitleLoader.getCalendarType(activity));
			// Only the first matching row is read; with zero rows the empty entry from above is
			// kept.
			if (cursor.getCount() > 0) {
				entry = new NewsDetail();
				// A fresh cursor sits before the first row, so it must be moved before any get
				// call.
				if (cursor.isBeforeFirst()) {
					cursor.moveToFirst();
				}
				// Indices follow the SELECT order and column 0 (ID) is skipped, so reordering the
				// SELECT breaks this mapping.
				entry.number = cursor.getInt(1);
				entry.sourceNumber = cursor.getInt(2);
				entry.preTitle = cursor.getString(3);
				entry.title = cursor.getString(4);
				entry.summary = cursor.getString(5);
				entry.text = cursor.getString(6);
				// Both timestamps are read as longs and handed over as decimal strings for
				// formatting.
				entry.timestamp = LocalizedText.formatTimestamp(Long.toString(cursor.getLong(7)));
				entry.lastTimestamp = LocalizedText.formatTimestamp(Long.toString(cursor.getLong(8)));
				entry.dateText = cursor.getString(9);
				cursor.close();
			}
			database.close();
			cursor.close();
			news = entry;
		} catch (DatabaseException e){
			e.printStackTrace();
			// Without its database there is no news to show: the screen says so and closes.
			Toast.makeText(this, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		titleText.setText(LocalizedText.localize(this, news.title));
		dateText.setText(LocalizedText.localize(this, news.dateText));
		// A null or empty summary hides the whole summary layout instead of showing a blank box.
		if (TextUtils.isEmpty(news.summary)) {
			summaryLayout.setVisibility(View.GONE);
		} else {
			summaryText.setText(news.summary);
		}
		// The two appended newlines leave blank space between the body and the related rows.
		bodyText.setText(LocalizedText.localize(this, news.text) + "\n\n");
		
		minTextSize = getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_min_text_size);
		maxTextSize = getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_max_text_size);
		// The saved size is applied as is; only adjustTextSize checks it against these bounds.
		textSize = AppSettings.getTextSize(activity);
		
		items = new ArrayList<NewsItem>();
		
		NewsItem.ItemType itemType = NewsItem.ItemType.NEWS;
		Language language = AppSettings.getLanguage(activity);
		ArrayList<NewsItem> related = new ArrayList<NewsItem>();
		// The order of the two groups of related items depends on the item type
		switch (SubtitleLoader.getContentTypeOrdinals()[itemType.ordinal()]) {
			case 1:
				related.addAll(SubtitleLoader.loadMediaCrossReferences(activity, itemType, newsId, language));
				related.addAll(SubtitleLoader.loadNewsCrossReferences(activity, itemType, newsId, language));
				break;
			case 2:
				related.addAll(SubtitleLoader.loadNewsCrossReferences(activity, itemType, newsId, language));
				related.addAll(SubtitleLoader.loadMediaCrossReferences(activity, itemType, newsId, language));
				break;
			default:
				break;
		}
		// The empty list created above is discarded in favour of the loaded one.
		items = related;

		relatedList.setAdapter(new ActivityListAdapter(activity, items));
		
		Typeface regularTypeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets()); 
		Typeface boldTypeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD, activity.getAssets());
		titleText.setTypeface(boldTypeface);
		bodyText.setTypeface(regularTypeface);
		dateText.setTypeface(regularTypeface);
		summaryText.setTypeface(regularTypeface);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		// Both listeners receive this activity so they can act back on it.
		relatedList.setOnItemClickListener(new NewsItemClickListener(this));
		fontSizeButton.setOnClickListener(new FontSizeBoxOpener(this));
		
	}
	
	/**
	 * Returns the stored field, which is the same instance once onCreate has run and null before.
	 */
	public static ActivityNewsDetail getActivity(ActivityNewsDetail detail) {
		return detail.activity;
	}
	
	/**
	 * Resize the text according to the parameters
	 * 
	 * @param activityNewsDetail the activity whose text is resized
	 * @param factor amount in pixels added to the current text size
	 */
	public static void adjustTextSize(ActivityNewsDetail activityNewsDetail, int factor) {
		// Bounds are inclusive. Example: with size 30, min 20 and max 40, a factor of +2 gives 32,
		// which is applied and saved, while +12 gives 42 and nothing changes. A negative factor
		// shrinks the text.
		int newSize = activityNewsDetail.textSize + factor;
		if (newSize >= activityNewsDetail.minTextSize && newSize <= activityNewsDetail.maxTextSize) {
			activityNewsDetail.textSize = newSize;
			activityNewsDetail.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityNewsDetail.textSize);
			activityNewsDetail.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityNewsDetail.textSize);
			activityNewsDetail.summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityNewsDetail.textSize);
			activityNewsDetail.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityNewsDetail.textSize);
			// Persisting the size makes the next onCreate start from it.
			AppSettings.saveTextSize(activityNewsDetail.activity, activityNewsDetail.textSize);
		}
	}
	
	public void onBackClicked(View v){
		finish();
	}
	
	/**
	 * Shares the text as currently shown, so the body carries its trailing newlines; the
	 * identifier joins the label and id, for example "65/12" for news 12.
	 */
	public void onShareClicked(View v){
		TicketSubmitCallback.shareFatwa(activity,
				titleText.getText().toString(),
				bodyText.getText().toString(),
				"65" +"/"+ newsId
				);
	}
	
	public void onFavoriteClicked(View v){
		new Date();
		Date d = new Date();
		// The stamp is stored with the new favorite. The lookup in onCreate builds its FavoriteEntry
		// without one.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
		String stamp = sdf.format(d);
		FavoriteEntry fav = new FavoriteEntry("65", newsId, stamp, AppSettings.getBaseLink(this));

		try{
			// Toggles the favorite: an existing entry is removed and the icon reset, otherwise it
			// is added and the icon filled.
			if(FavoritesDb.isFavorite(this,null,fav)){
				try{
					if(FavoritesDb.removeFavorite(this,fav)){
						favoriteButton.setImageResource(R.drawable.favorite);
						Toast.makeText(this, R.string.fav_deleted, Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(this, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
					}
				}catch(DatabaseException e){
					e.printStackTrace();
				}
			}else{
				try{
					if(FavoritesDb.addFavorite(this, fav)){
						Toast.makeText(this, R.string.fav_added_succesfuly, Toast.LENGTH_SHORT).show();
						favoriteButton.setImageResource(R.drawable.favorite_clicked);
					}else{
						Toast.makeText(this, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
					}
				}catch(FavoritesDb.FavoritesException fe){
					fe.printStackTrace();
					Toast.makeText(this, R.string.fav_already_added, Toast.LENGTH_SHORT).show();
				}
			}
		}catch(DatabaseException e){
			e.printStackTrace();
		}
	}
}
