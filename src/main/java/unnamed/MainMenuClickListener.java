/*
 * Routes clicks from the main menu buttons to their screens. The clicked view's id picks a target
 * activity, which is started with an explicit intent built from ActivityMain.getContext. An id
 * matching no case does nothing, so a new button needs its own case here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityAgents;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityBiography;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityGallery;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityManasekList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class MainMenuClickListener implements View.OnClickListener {
    
    private ActivityMain activity;
    
    public MainMenuClickListener(ActivityMain act) {
        this.activity = act;
    }
    
    @Override
    public final void onClick(final View v) {
        Intent intent;

        // Ids come from R.id; each case starts exactly one activity and then breaks.
        switch (v.getId()) {
            // btn_Estefta maps to ActivityIsteftaList.
            case R.id.btn_Estefta:
                // The context comes from ActivityMain.getContext, while startActivity is called on
                // the activity itself.
                intent = new Intent(ActivityMain.getContext(activity), ActivityIsteftaList.class);
                activity.startActivity(intent);
                break;

            // btn_manasek maps to ActivityManasekList.
            case R.id.btn_manasek:
                intent = new Intent(ActivityMain.getContext(activity), ActivityManasekList.class);
                activity.startActivity(intent);
                break;

            // btn_talifat maps to ActivityFatwaList, not to a class with a matching name.
            case R.id.btn_talifat:
                intent = new Intent(ActivityMain.getContext(activity), ActivityFatwaList.class);
                activity.startActivity(intent);
                break;

            case R.id.btn_ticketing:
                intent = new Intent(ActivityMain.getContext(activity), ActivityTicketing.class);
                activity.startActivity(intent);
                break;

            // btn_tovsiename maps to ActivityRecomendationList.
            case R.id.btn_tovsiename:
                intent = new Intent(ActivityMain.getContext(activity), ActivityRecomendationList.class);
                activity.startActivity(intent);
                break;

            // btn_news maps to ActivityActivitiesList.
            case R.id.btn_news:
                intent = new Intent(ActivityMain.getContext(activity), ActivityActivitiesList.class);
                activity.startActivity(intent);
                break;
                
            case R.id.btn_agents:
                intent = new Intent(ActivityMain.getContext(activity), ActivityAgents.class);
                activity.startActivity(intent);
                break;

            case R.id.btn_biography:
                intent = new Intent(ActivityMain.getContext(activity), ActivityBiography.class);
                activity.startActivity(intent);
                break;
                
            case R.id.btn_gallery:
                intent = new Intent(ActivityMain.getContext(activity), ActivityGallery.class);
                activity.startActivity(intent);
                break;
        }
    }
}
