/*
 * A click opens the ticket detail screen to write a new ticket under the current group.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;

public final class NewTicketClickListener implements View.OnClickListener {

    private ActivityTicketing ticketing;

    public NewTicketClickListener(ActivityTicketing ticketing) {
        this.ticketing = ticketing;
    }

    @Override
    public final void onClick(View v) {
        Intent detailIntent = new Intent(ActivityTicketing.getActivity(ticketing), ActivityTicketingDetail.class);
        detailIntent.putExtra("groupID", ActivityTicketing.getParentId(ticketing));
        detailIntent.putExtra("is_new_ticket", true);
        // The detail screen is started for a result with request code 2357, so its reply comes
        // back to the ticketing activity under that code.
        ticketing.startActivityForResult(detailIntent, 2357);
    }
}
