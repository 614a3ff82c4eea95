/*
 * Opens the next screen for a tapped Manasek list row. A table-of-contents row opens another
 * ActivityManasekList one level down, and any other row opens ActivityFatwaItem for that item.
 * Both read the row by position from the activity's item list and start the new activity from that
 * list activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityManasekList;

public final class ManasekListItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ActivityManasekList manasekList;

  public ManasekListItemClickListener(ActivityManasekList activity)
  {
    this.manasekList = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent;
    // position indexes getItems directly, so that list must match the adapter's order.
    if (((ListItem)ActivityManasekList.getItems(this.manasekList).get(position)).type == ListItem.ListType.TOC)
    {
      intent = new Intent(ActivityManasekList.getActivity(this.manasekList), ActivityManasekList.class);
      // The TOC item's id becomes the child list's parentID, so repeated taps walk down the tree
      // one level each.
      intent.putExtra("parentID", ((ListItem)ActivityManasekList.getItems(this.manasekList).get(position)).id);
    }
    else
    {
      intent = new Intent(ActivityManasekList.getActivity(this.manasekList), ActivityFatwaItem.class);
      intent.putExtra("no", ((ListItem)ActivityManasekList.getItems(this.manasekList).get(position)).id);
      // The detail screen gets the item id as "no", the current list's parentID, and FATWA_TYPE
      // set to MANASEK, so it knows which list and category the id comes from.
      intent.putExtra("parentID", ActivityManasekList.getParentId(this.manasekList));
      intent.putExtra("FATWA_TYPE", FatwaDetail.Category.MANASEK);
    }
    this.manasekList.startActivity(intent);
  }
}
