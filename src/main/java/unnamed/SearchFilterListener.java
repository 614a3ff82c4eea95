/*
 * Whenever the radio selection changes, reruns the activity's search with the text in its search
 * box, so a new filter applies to the query already typed; the group and checked id are not used.
 */
package unnamed;

import android.widget.RadioGroup;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySearch;

public final class SearchFilterListener implements RadioGroup.OnCheckedChangeListener
{
    private ActivitySearch search;

    public SearchFilterListener(ActivitySearch search)
    {
        this.search = search;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        ActivitySearch.search(this.search, ActivitySearch.getSearchText(this.search).getText().toString());
    }
}
