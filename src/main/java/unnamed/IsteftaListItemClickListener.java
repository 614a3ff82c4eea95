/*
 * Opens the next screen for a tapped row in ActivityIsteftaList. ENTRIE rows open another list
 * with the row's id as parentID, and any other row opens ActivityIsteftaItem with the id under
 * "no".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaList;

public final class IsteftaListItemClickListener implements AdapterView.OnItemClickListener {
	
	private ActivityIsteftaList list;
	
	public IsteftaListItemClickListener(ActivityIsteftaList act) {
		this.list = act;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Elements of the activity's item list must be ListItem, since each access casts to it.
		if (((ListItem) ActivityIsteftaList.getItems(list).get(position)).type == ListItem.ListType.ENTRIE) {
			// The child list is the same activity class, so entries can nest screen by screen.
			Intent intent = new Intent(ActivityIsteftaList.getActivity(list), ActivityIsteftaList.class);
			intent.putExtra("parentID", ((ListItem) ActivityIsteftaList.getItems(list).get(position)).id);
			list.startActivity(intent);
		} else {
			Intent intent = new Intent(ActivityIsteftaList.getActivity(list), ActivityIsteftaItem.class);
			intent.putExtra("no", ((ListItem) ActivityIsteftaList.getItems(list).get(position)).id);
			list.startActivity(intent);
		}
	}

}
