/*
 * Builds the grouped list shown for a recommendation item. readRecommendationRows reads link rows
 * from a cursor and gathers their numbers by kind into comma lists. It then fetches each group's
 * titles from its own database under a header, in the fixed order recommendations, fatwas,
 * istefta. loadRecommendedItems and readItemsOfType turn a comma list of numbers into ListItems
 * from the recommendation database. As a subtitle-language listener, the instance opens the
 * player's subtitle dialog.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class PlayerListLoader implements VideoControllerView.SubtitleLanguageListener {
	private ActivityPlayer player;

	public PlayerListLoader(ActivityPlayer activityPlayer) {
		this.player = activityPlayer;
	}

	public PlayerListLoader() {
	}

	/**
	 * articleNoString is spliced into the IN clause, so "7,12" queries No IN (7,12); no matching
	 * rows give an empty list. Flag 1 is SQLiteDatabase.OPEN_READONLY.
	 */
	public static ArrayList loadRecommendedItems(Activity contextActivity, String articleNoString, Language language) {
		ArrayList listItems = new ArrayList();
		String statuseText = new StringBuilder(
				"Select No,Title From Details Where No IN (").append(articleNoString).append(")").toString();
		SQLiteDatabase dataBaseReadable = SearchDatabase.openDatabase(contextActivity,
				CategoryHelper.getArticleCode(CategoryHelper.Category.REQUMENDATION, language), 1);
		Cursor statuseCursor = SearchDatabase.rawQuery(dataBaseReadable, statuseText);
		if (statuseCursor.getCount() > 0) {
			listItems = readItemsOfType(statuseCursor, ListItem.ListType.REQUMENDATION);
		}
		dataBaseReadable.close();
		statuseCursor.close();
		return listItems;
	}

	public static ArrayList readRecommendationRows(ActivityRecomendationItem recommendationItems, Cursor statuseCursor) {
		int i;
		ArrayList paddings = new ArrayList();
		statuseCursor.moveToFirst();
		while (!statuseCursor.isAfterLast()) {
			Padding padding = new Padding();
			if (statuseCursor.isBeforeFirst()) {
				statuseCursor.moveToFirst();
			}
			// Padding serves as a holder for four ints: column 0 goes to bottom, column 1 to left
			// (the kind code tested below), column 2 to top (the number added to the id lists) and
			// column 3 to right.
			padding.bottom = statuseCursor.getInt(0);
			padding.left = statuseCursor.getInt(1);
			padding.top = statuseCursor.getInt(2);
			padding.right = statuseCursor.getInt(3);
			paddings.add(padding);
			statuseCursor.moveToNext();
		}
		statuseCursor.close();
		String requmendationIDs = "";
		String fatwaIDs = "";
		String isteftaIDs = "";
		for (i = 0; i < paddings.size(); i++) {
			// Rows of kind 59 go to the fatwa list, 60 to istefta and 61 to recommendations; other
			// kinds are dropped. Each number is followed by a comma, so top values 12 and 15 give
			// "12,15,".
			switch (((Padding) paddings.get(i)).left) {
			case 59:
				fatwaIDs = new StringBuilder(String.valueOf(fatwaIDs)).append(((Padding) paddings.get(i)).top)
						.append(",").toString();
				break;
			case 60:
				isteftaIDs = new StringBuilder(String.valueOf(isteftaIDs)).append(((Padding) paddings.get(i)).top)
						.append(",").toString();
				break;
			case 61:
				requmendationIDs = new StringBuilder(
						String.valueOf(requmendationIDs)).append(((Padding) paddings.get(i)).top).append(",").toString();
				break;
			default:
				break;
			}
		}
		ArrayList items = new ArrayList();
		// A group gets its header only when it has at least one number. substring drops the
		// trailing comma, so "12,15," is queried as "12,15".
		if (requmendationIDs.length() > 0) {
			items.add(new HeaderItem(recommendationItems.getResources().getString(R.string.cat_inrequmendation)));
			items.addAll(loadRecommendedItems(recommendationItems,
					requmendationIDs.substring(0, requmendationIDs.length() - 1),
					AppSettings.getLanguage(recommendationItems)));
		}
		if (fatwaIDs.length() > 0) {
			items.add(new HeaderItem(recommendationItems.getResources().getString(R.string.cat_infatwa)));
			items.addAll(FatwaRepository.findByNumbers(recommendationItems, fatwaIDs.substring(0, fatwaIDs.length() - 1),
					AppSettings.getLanguage(recommendationItems)));
		}
		if (isteftaIDs.length() > 0) {
			items.add(new HeaderItem(recommendationItems.getResources().getString(R.string.cat_inistefta)));
			items.addAll(IsteftaRepository.findByNumbers(recommendationItems,
					isteftaIDs.substring(0, isteftaIDs.length() - 1), AppSettings.getLanguage(recommendationItems)));
		}
		return items;
	}

	public static ArrayList<ListItem> readItemsOfType(Cursor statuseCursor, ListItem.ListType detailType) {
		ArrayList<ListItem> requmendation = new ArrayList();
		statuseCursor.moveToFirst();
		while (!statuseCursor.isAfterLast()) {
			ListItem listItem = new ListItem();
			if (statuseCursor.isBeforeFirst()) {
				statuseCursor.moveToFirst();
			}
			listItem.id = statuseCursor.getInt(0);
			listItem.title = statuseCursor.getString(1);
			// Only REQUMENDATION sets the type; any other detailType leaves ListItem's default
			// type.
			if (detailType == ListItem.ListType.REQUMENDATION) {
				listItem.type = ListItem.ListType.REQUMENDATION;
			}
			requmendation.add(listItem);
			statuseCursor.moveToNext();
		}
		statuseCursor.close();
		return requmendation;
	}

	@Override
	public final void onChangeSubtitle() {
		ActivityPlayer.showSubtitleDialog(this.player);
	}
}
