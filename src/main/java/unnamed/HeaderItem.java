/*
 * A list row that holds only a title and reports the header row flag, the DONT_CARE list type and
 * -1 as its number; the no-arg constructor leaves the title null.
 */
package unnamed;

import unnamed.FavoritesAdapter.RowType;
import unnamed.ListItem.ListType;

public final class HeaderItem implements ListRow {
	private String title;

	public HeaderItem() {
	}

	public HeaderItem(String title) {
		this.title = title;
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final int getFlag() {
		return RowType.HEADER_ITEM.ordinal();
	}

	@Override
	public final ListType getType() {
		return ListType.DONT_CARE;
	}

	@Override
	public final int getNo() {
		return -1;
	}
}
