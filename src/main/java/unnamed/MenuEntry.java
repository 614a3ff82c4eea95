package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class MenuEntry {
	Typeface typeface;
	public String title;
	Drawable icon;
	public boolean checked;
	int itemId;
	int textSize;

	/**
	 * itemId is first set to -1 and then overwritten. A 0 size and a null typeface are the
	 * defaults that the other constructors build on.
	 */
	public MenuEntry(int itemId, String title, Drawable icon) {
		this.itemId = -1;
		this.textSize = 0;
		this.typeface = null;
		this.title = title;
		this.icon = icon;
		this.itemId = itemId;
	}

	public MenuEntry() {
		this(-1, null, null);
	}

	public MenuEntry(int itemId, String title, Typeface typeface, int textSize) {
		this(itemId, title, null);
		this.typeface = typeface;
		this.textSize = textSize;
	}
}
