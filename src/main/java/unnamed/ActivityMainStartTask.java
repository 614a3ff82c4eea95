/*
 * Runnable that, when run, calls ActivityMain.requestContentUpdate with the holder's main and the
 * value 1; main is read at run time, not at construction.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

public final class ActivityMainStartTask implements Runnable {
    private ActivitiesListListener.DataUpdateListener holder;
    
    public ActivityMainStartTask(ActivitiesListListener.DataUpdateListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ActivityMain.requestContentUpdate(holder.main, 1);
    }
}
