/*
 * Builds an explicit ComponentName from this app's package, so each received intent starts only
 * GCMIntentService here. For an ordered broadcast it then reports RESULT_OK back to the sender.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Managers.GCMManager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives push messages and hands each to GCMIntentService, holding a wake lock until the
 * service calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(service));
        // Only ordered broadcasts carry a result code back to the sender, so the code is set only
        // for those.
        if (isOrderedBroadcast()) {
            setResultCode(Activity.RESULT_OK);
        }
    }
}
