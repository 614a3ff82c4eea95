/*
 * Adapter that turns a list of ListRow items into two kinds of rows: flag 0 gives a titled row
 * with a folder or downloaded icon, and flag 1 gives a separator title that cannot be tapped. The
 * flag doubles as the view type, so a recycled view always comes back with the matching holder in
 * its tag.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMyFavorites;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * お気に入り画面のリストに用いるListAdapter実装クラス。
 */
public final class FavoritesAdapter extends BaseAdapter {

	//view types
	public enum RowType {
		LIST_ITEM, HEADER_ITEM
	}

	private LayoutInflater inflater;
	private ArrayList<ListRow> items;
    private ActivityMyFavorites activity;
    private Typeface typeface;
    
    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    /**
     * items is a raw list. Every element must be a ListRow.
     */
    public FavoritesAdapter(ActivityMyFavorites activity, ArrayList items) {
		this.items = items;
        this.activity = activity;
		this.inflater = LayoutInflater.from(activity);

        this.typeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the id passed to click callbacks carries no meaning.
		return 0;
	}
	

	@Override
	public int getViewTypeCount() {
		// There are two view types, from RowType, so every item's flag must be 0 or 1 to stay in
		// that range.
		return RowType.values().length;
	}
	
	@Override
	public int getItemViewType(int position) {
		return items.get(position).getFlag();
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Header rows (flag 1, the HEADER_ITEM ordinal) are disabled; every other row can be
		// clicked.
		return items.get(position).getFlag() != RowType.HEADER_ITEM.ordinal();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
	    FolderViewHolder holderFolder = null;
	    SeparatorViewHolder holderSeparator = null;
		
		// A fresh row is inflated without a parent, and its views are cached in a holder stored as
		// the tag.
		if (v == null) {
			switch (items.get(position).getFlag()) {
			case 0:
				v = inflater.inflate(R.layout.list_row_talifat_title, null);
				holderFolder = new FolderViewHolder();
				holderFolder.title = (TextView) v.findViewById(R.id.list_row_talifat_tv_title);
				holderFolder.icon = (ImageView) v.findViewById(R.id.talifat_icon_folder);
				holderFolder.title.setTypeface(typeface);

				v.setTag(holderFolder);
				break;
			case 1:
				v = inflater.inflate(R.layout.list_row_lists_seperated_title, null);
				holderSeparator = new SeparatorViewHolder();
				holderSeparator.title = (TextView) v.findViewById(R.id.list_row_sepereated_title);
				holderSeparator.title.setTypeface(typeface);

				v.setTag(holderSeparator);
				break;
			// Flags other than 0 and 1 get no layout here.
			default:
				break;
			}
		} else {
			
			// Reuse works because the list only hands back a view of this position's type, so the
			// tag holds the matching holder class.
			switch (items.get(position).getFlag()) {
			case 0:
				holderFolder = (FolderViewHolder) v.getTag();
				break;
			case 1:
				holderSeparator = (SeparatorViewHolder) v.getTag();
				break;
			default:
				break;
			}
		}

		switch (items.get(position).getFlag()) {
		case 0:
			holderFolder.title.setText(LocalizedText.localize(activity, items.get(position).getTitle()));
			// TOC and ENTRIE items get the folder icon; any other type gets the downloaded icon.
			if (items.get(position).getType() == ListItem.ListType.TOC || items.get(position).getType() == ListItem.ListType.ENTRIE) {
				holderFolder.icon.setImageResource(R.drawable.tree_icon_folder);
			} else {
				holderFolder.icon.setImageResource(R.drawable.tree_icon_downloaded);
			}
			break;
		case 1:
			holderSeparator.title.setText(LocalizedText.localize(activity, items.get(position).getTitle()));
			break;
		default:
			break;
		}
		
		return v;
	}
	
	static final class FolderViewHolder {
		TextView title;
		ImageView icon;
	}
	static final class SeparatorViewHolder {
		TextView title;
	}
}
