/*
 * Shows a list of NewsItem rows, each with a title, a second line, a type icon and, for media
 * items, a length label. All text is localized through LocalizedText and drawn in one Arabic
 * typeface loaded once per adapter. getView inflates a row only when the list has none to recycle,
 * and caches the row's views in a ViewHolder kept as the row's tag.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class ActivityListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Typeface       typeface;
    private Activity       activity;
    /**
     * Held by reference, not copied; getCount and getView read it directly, so its size and order
     * decide the rows.
     */
    private ArrayList<NewsItem> items;

    public ActivityListAdapter(Activity activity, ArrayList<NewsItem> items)
    {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        // Loaded once here and applied to each new row's text views, rather than on every bind.
        typeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final long getItemId(int position)
    {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();

            // Inflated against the parent without attaching it, so the row gets layout parameters
            // suited to the list while the list adds the view itself.
            convertView = inflater.inflate(R.layout.list_row_activities_title, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.list_row_tv_newsTitle);
            holder.dateView = (TextView) convertView.findViewById(R.id.list_row_iv_newsDate);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.list_row_iv_newsType);
            holder.lengthView = (TextView) convertView.findViewById(R.id.list_row_iv_newsLenght);
            holder.preTitleView = (TextView) convertView.findViewById(R.id.list_row_tv_newsPreTitle);

            // Set only when a row is created; recycled rows keep the typeface, so binding need not
            // set it again.
            holder.titleView.setTypeface(typeface);
            holder.dateView.setTypeface(typeface);
            holder.lengthView.setTypeface(typeface);
            holder.preTitleView.setTypeface(typeface);
            convertView.setTag(holder);
        }
        else
        {
            // A recycled row carries the holder set when it was created, so no findViewById runs
            // on reuse.
            holder = (ViewHolder) convertView.getTag();
        }

        NewsItem item = this.items.get(position);
        holder.titleView.setText(LocalizedText.localize(this.activity, item.title));
        // The second line shows the item's text, localized the same way as the title.
        holder.dateView.setText(LocalizedText.localize(this.activity, item.text));

        // Media rows show the length label and hide the pre-title; every other type hides the
        // length label. Rows are recycled, so each branch sets the visibility of the views it
        // uses.
        if (this.items.get(position).type == NewsItem.ItemType.MEDIA)
        {
            holder.typeIcon.setImageResource(R.drawable.icon_videoplay);
            holder.lengthView.setVisibility(View.VISIBLE);
            holder.preTitleView.setVisibility(View.GONE);

            // The length label comes from the item's summary, formatted by
            // LocalizedText.formatLength and then localized.
            holder.lengthView.setText(LocalizedText.localize(this.activity, LocalizedText.formatLength(item.summary)));
        }
        else
        {
            holder.typeIcon.setImageResource(R.drawable.icon_news_type);
            holder.lengthView.setVisibility(View.GONE);

            String prescript = null;
            if (!TextUtils.isEmpty(prescript))
            {
                holder.preTitleView.setVisibility(View.VISIBLE);
                holder.preTitleView.setText(prescript);
            }
        }

        return convertView;
    }

    static final class ViewHolder
    {
        TextView  titleView;
        TextView  dateView;
        TextView  lengthView;
        TextView  preTitleView;
        ImageView typeIcon;

        private ViewHolder()
        {
        }
    }
}
