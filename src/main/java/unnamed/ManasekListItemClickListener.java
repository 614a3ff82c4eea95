package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityManasekList;

/**
 * Opens the tapped manasek entry. TOC entries open a nested list, and all others open the fatwa
 * view.
 */
public final class ManasekListItemClickListener
  implements AdapterView.OnItemClickListener
{
  private ActivityManasekList manasekList;

  public ManasekListItemClickListener(ActivityManasekList paramActivityManasekList)
  {
    this.manasekList = paramActivityManasekList;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Object localObject;
    // paramInt indexes getItems directly, so that list must match the adapter's order.
    if (((ListItem)ActivityManasekList.getItems(this.manasekList).get(paramInt)).type == ListItem.ListType.TOC)
    {
      // The item's id becomes the child list's parentID.
      localObject = new Intent(ActivityManasekList.getActivity(this.manasekList), ActivityManasekList.class);
      ((Intent)localObject).putExtra("parentID", ((ListItem)ActivityManasekList.getItems(this.manasekList).get(paramInt)).id);
    }
    else
    {
      // The fatwa screen gets the item id as no, the current list's parentID, and the MANASEK
      // category.
      localObject = new Intent(ActivityManasekList.getActivity(this.manasekList), ActivityFatwaItem.class);
      ((Intent)localObject).putExtra("no", ((ListItem)ActivityManasekList.getItems(this.manasekList).get(paramInt)).id);
      ((Intent)localObject).putExtra("parentID", ActivityManasekList.getParentId(this.manasekList));
      ((Intent)localObject).putExtra("FATWA_TYPE", FatwaDetail.Category.MANASEK);
    }
    this.manasekList.startActivity((Intent)localObject);
  }
}
