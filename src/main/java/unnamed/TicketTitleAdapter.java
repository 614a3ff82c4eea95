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

/**
 * List adapter that shows each ticket's localized title in one row, reusing rows through a
 * ViewHolder kept in the view tag.
 */
public final class TicketTitleAdapter extends BaseAdapter {
   
  private ActivityTicketing ticketing;
  private LayoutInflater inflater;
  private ArrayList<TicketSummary> tickets;
  private Typeface typeface;

  public @Override final Object getItem(final int position) { return tickets.get(position); }
  public @Override final long getItemId(final int position) { return position; }

  
  /**
   * The list is stored as passed, not copied, so later changes to it show on the next refresh.
   * Every element must be a TicketSummary, or getView fails when it reads a title.
   */
  public TicketTitleAdapter(final ActivityTicketing activity, final ArrayList adapterTickets) {
    inflater = LayoutInflater.from(activity);
    tickets = adapterTickets;
    
    // The typeface is loaded once here and applied only when a row is inflated, so recycled rows
    // keep it.
    typeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
    ticketing = activity;
  }

                 
  public @Override final int getCount() {
    return tickets.size();
  }

  
  public @Override final View getView(final int position, View convertView, final ViewGroup parent) {

    ViewHolder holder;
      
    if(convertView == null) {
                
      // Get a new view if no view is supplied.
      convertView = inflater.inflate(R.layout.list_row_ticket_title, null);
            
      holder = new ViewHolder();
      holder.titleView = (TextView) convertView.findViewById(R.id.list_row_ticket_title_txt_title);
      holder.titleView.setTypeface(typeface);

      convertView.setTag(holder);
            
    } else {
                
      // Otherwise re-use the converted view.
      holder = (ViewHolder) convertView.getTag();
    }

    // Runs for both new and recycled rows, so the title must always be set here.
    holder.titleView.setText(LocalizedText.localize(ticketing, tickets.get(position).title));
    
    return convertView;
  }


  static final class ViewHolder {
    TextView titleView;
  }
}
