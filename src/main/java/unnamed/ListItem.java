/*
 * One list row with a public id, title and list type: getNo, getTitle and getType return those
 * fields as set, and getFlag always reports the list row flag.
 */
package unnamed;

import unnamed.FavoritesAdapter.RowType;

public final class ListItem implements ListRow {
	public int id;
	public String title;
	public ListType type;

	public enum ListType {
		TOC,
		FATWA,
		ENTRIE,
		ISTEFTA,
		REQUMENDATION,
		MANASEK,
		MEDIA,
		NEWS,
		DONT_CARE;
	}

	@Override
	public final int getNo() {
		return this.id;
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final int getFlag() {
		return RowType.LIST_ITEM.ordinal();
	}

	@Override
	public final ListType getType() {
		return this.type;
	}
}
