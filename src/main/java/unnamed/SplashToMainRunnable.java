/*
 * The splash-to-main step as a Runnable, for posting to a handler: it finishes the splash screen
 * and starts the main screen.
 */
package unnamed;

import android.content.Intent;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySplash;

public final class SplashToMainRunnable implements Runnable {

    private ActivitySplash splash;

    public SplashToMainRunnable(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        // forward to main, and remove itself from activities stack
        Intent i = new Intent(splash.getApplicationContext(), ActivityMain.class);
        // Finishing first keeps the splash off the back stack; starting still works because finish
        // only schedules the close.
        splash.finish();
        splash.startActivity(i);
    }
}
