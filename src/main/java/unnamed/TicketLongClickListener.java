/*
 * Long-pressing a ticket group row asks the ticketing activity to confirm deleting that group, by
 * its id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;

public final class TicketLongClickListener implements AdapterView.OnItemLongClickListener {

    private ActivityTicketing ticketing;

    public TicketLongClickListener(ActivityTicketing ticketing) {
        this.ticketing = ticketing;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        ActivityTicketing.confirmDelete(ticketing, (ActivityTicketing.getTicketGroups(ticketing)).get(pos).id);
        // Returning true consumes the long press, so no normal item click follows it.
        return true; // handled
    }
}
