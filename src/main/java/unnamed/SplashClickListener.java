/*
 * A click leaves the splash screen and opens the main screen in its place.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySplash;

public final class SplashClickListener implements View.OnClickListener {

    private ActivitySplash splash;

    public SplashClickListener(ActivitySplash activity) {
        splash = activity;
    }

    @Override
    public final void onClick(View v) {
        // forward to main, and remove itself from activities stack
        Intent i = new Intent(splash.getApplicationContext(), ActivityMain.class);
        // finish only schedules the close, so the activity can still start the main screen
        // afterwards. Finishing keeps the splash out of the back stack.
        splash.finish();
        splash.startActivity(i);
        splash.finish();
    }
}
