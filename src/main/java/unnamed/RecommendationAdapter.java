/*
 * Adapter whose first row shows the header's summary text and whose remaining rows come from a
 * ListRow list shifted by one, so position p reads items.get(p-1). Those rows follow the same flag
 * rules: flag 0 gives a titled row with an icon, flag 1 a separator, and the flag doubles as the
 * view type. The body row is never clickable.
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

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationItem;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * 推薦詳細画面のリストに用いるListAdapter実装クラス。
 * 先頭行には本文を表示します。
 */
public final class RecommendationAdapter extends BaseAdapter {

	//view types
	public enum RowType {
		LIST_ITEM, HEADER_ITEM, TEXT_ITEM
	}

	private LayoutInflater inflater;
	private ArrayList<ListRow> items;
	private TextListItem header;
    private ActivityRecomendationItem activity;
    private Typeface typeface;
    
    @Override
    public final Object getItem(final int position) {
    	// Position 0 is the header; with three items, position 2 returns items.get(1).
    	if (position == 0) {
    		return header;
    	}
        return items.get(position-1);
    }

    public RecommendationAdapter(ActivityRecomendationItem activity, ArrayList items, TextListItem header) {
		this.items = items;
		this.header = header;
        this.activity = activity;
		this.inflater = LayoutInflater.from(activity);

        this.typeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
		
		
	}
	
	@Override
	public int getCount() {
		// One extra row is counted for the header, so an empty list still shows 1 row.
		return 1+items.size();
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	@Override
	public int getViewTypeCount() {
		// There are three view types from RowType, so the header flag and the item flags must stay
		// within 0 to 2.
		return RowType.values().length;
	}
	
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			// The body row's view type is whatever flag the header carries.
			return header.getFlag();
		}
		return items.get(position-1).getFlag();
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// The body row and flag-1 rows are disabled.
		if (position == 0) return false;
		return items.get(position-1).getFlag() != RowType.HEADER_ITEM.ordinal();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
	    FolderViewHolder holderFolder = null;
	    SeparatorViewHolder holderSeparator = null;
		
	    // The body row always inflates a new layout and ignores convertView, so it needs no holder
	    // and returns before the shared path.
	    if (position == 0) {
	    	v = inflater.inflate(R.layout.list_row_requmendation_detail, null);
	    	TextView txt = (TextView) v.findViewById(R.id.txt_requmendation_detail_body);
	    	// String.valueOf writes "null" for a missing summary; two newlines follow the text.
	    	String strBody = String.valueOf(header.summary);
	    	strBody += "\n\n";
	    	txt.setText(LocalizedText.localize(activity, strBody));
	    	txt.setTypeface(typeface);
	    	return v;
	    }
	    ListRow item = items.get(position-1);
	    
		// A fresh row is inflated without a parent, and its views are cached in a holder set as
		// the tag.
		if (v == null) {
			switch (item.getFlag()) {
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
			default:
				break;
			}
		} else {
			
			// Recycled views carry the holder matching their type, since the list reuses views per
			// view type.
			switch (item.getFlag()) {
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

		switch (item.getFlag()) {
		case 0:
			holderFolder.title.setText(LocalizedText.localize(activity, item.getTitle()));
			// TOC and ENTRIE items get the folder icon; others get the downloaded icon.
			if (item.getType() == ListItem.ListType.TOC || item.getType() == ListItem.ListType.ENTRIE) {
				holderFolder.icon.setImageResource(R.drawable.tree_icon_folder);
			} else {
				holderFolder.icon.setImageResource(R.drawable.tree_icon_downloaded);
			}
			break;
		case 1:
			holderSeparator.title.setText(LocalizedText.localize(activity, item.getTitle()));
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
