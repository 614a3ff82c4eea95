/*
 * Lists TextSpan items as rows that show each span's localized text in the Arabic typeface,
 * reusing recycled rows through a ViewHolder kept in the row's tag.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class TicketAdapter extends BaseAdapter
{
    private LayoutInflater       inflater;
    private Typeface             typeface;
    private ActivityTicketing         ticketing;
    /**
     * Held by reference; getCount and getView read it directly.
     */
    private ArrayList<TextSpan> items;

    public TicketAdapter(ActivityTicketing activity,
            ArrayList<TextSpan> items)
    {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.typeface = FontLoader.loadTypeface(
                FontLoader.FontFace.ADOBE_ARABIC_REGULAR, 
                activity.getAssets());
        this.ticketing = activity;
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
            // Inflated with no parent, so the row is not attached here and the list adds it
            // itself.
            convertView = inflater.inflate(R.layout.list_row_ticket_title,
                    null);
            holder = new ViewHolder();
            holder.titleView = ((TextView) convertView.findViewById(R.id.list_row_ticket_title_txt_title));
            // Set only on creation; recycled rows keep the typeface.
            holder.titleView.setTypeface(this.typeface);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the span's text is bound; its start value is not shown.
        holder.titleView.setText(LocalizedText.localize(this.ticketing, this.items.get(position).text));

        return convertView;
    }

    static final class ViewHolder
    {
        TextView titleView;
    }
}
