/*
 * Runnable that, when run, asks ActivityMain to show its new-app dialog for the holder's main,
 * which is read at run time rather than when the task was built.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

public final class ActivityMainUpdateTask implements Runnable {
    private ActivitiesListListener.DataUpdateListener holder;
    
    public ActivityMainUpdateTask(ActivitiesListListener.DataUpdateListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ActivityMain.showNewAppDialog(holder.main);
    }
}
