/*
 * Lists ListItem entries as rows, each with a localized title and an icon chosen by item type.
 * Rows use the Arabic typeface and cache their views in a ViewHolder kept in the row's tag, so
 * recycled rows skip the lookups.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class TreeAdapter extends BaseAdapter
{
    private LayoutInflater       inflater;
    private Typeface             typeface;
    private Activity             activity;
    /**
     * Held by reference; getCount and getView read it directly, so its size and order decide the
     * rows.
     */
    private ArrayList<ListItem> items;

    public TreeAdapter(Activity activity,
            ArrayList<ListItem> items)
    {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.typeface = FontLoader.loadTypeface(
                FontLoader.FontFace.ADOBE_ARABIC_REGULAR,
                activity.getAssets());
        this.activity = activity;
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public final View getView(int position,
            View convertView,
            ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.list_row_talifat_title,
                    null);
            holder = new ViewHolder();
            holder.titleView = ((TextView) convertView.findViewById(R.id.list_row_talifat_tv_title));
            holder.folderIcon = ((ImageView) convertView.findViewById(R.id.talifat_icon_folder));
            // Set only on creation; recycled rows keep the typeface.
            holder.titleView.setTypeface(this.typeface);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(LocalizedText.localize(this.activity, this.items.get(position).title));
        
        // FATWA, ISTEFTA and MANASEK items get the downloaded icon, and every other type gets the
        // folder icon. Both branches set an image, so a recycled row never keeps the icon of its
        // previous item.
        if (items.get(position).type==ListItem.ListType.FATWA || items.get(position).type==ListItem.ListType.ISTEFTA || items.get(position).type==ListItem.ListType.MANASEK)
        {
            holder.folderIcon.setImageResource(R.drawable.tree_icon_downloaded);
        }
        else
        {
            holder.folderIcon.setImageResource(R.drawable.tree_icon_folder);
        }

        return convertView;
    }

    static final class ViewHolder
    {
        ImageView folderIcon;
        TextView titleView;

        private ViewHolder()
        {
        }
    }
}
