/*
 * Handles taps on the ticket list, with two outcomes. At the top level, another ticketing screen
 * opens for the tapped item's children. Deeper down, the detail screen opens for the tapped ticket
 * group along with its question.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;

public final class TicketItemClickListener implements AdapterView.OnItemClickListener {

    private ActivityTicketing ticketing;

    public TicketItemClickListener(ActivityTicketing ticketing) {
        this.ticketing = ticketing;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes different lists here: getTickets at the top level and getTicketGroups below
        // it. Each list must line up with the rows the adapter shows.
        if (ActivityTicketing.isTopLevel(ticketing)) {
            // display new ticketing page
            Intent intent = new Intent(ActivityTicketing.getActivity(ticketing), ActivityTicketing.class);
            // get the clicked item id as parentID
            intent.putExtra("parentID", (ActivityTicketing.getTickets(ticketing)).get(pos).start);
            intent.putExtra("is_new_ticket", false);
            ticketing.startActivity(intent);
        } else {
            // start Ticketing detail activity
            Intent detailIntent = new Intent(ActivityTicketing.getActivity(ticketing), ActivityTicketingDetail.class);
            // The same parentID key carries the group's id here but the item's start value at the
            // top level.
            detailIntent.putExtra("parentID", (ActivityTicketing.getTicketGroups(ticketing)).get(pos).id);
            detailIntent.putExtra("is_new_ticket", false);
            detailIntent.putExtra("user_question", (ActivityTicketing.getTicketGroups(ticketing)).get(pos).question);
            ticketing.startActivity(detailIntent);
        }
    }
}
