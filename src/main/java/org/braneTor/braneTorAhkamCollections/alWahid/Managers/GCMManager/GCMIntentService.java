/*
 * Turns a received push message into a status-bar notification. The intent's action decides the
 * message type. For the c2dm RECEIVE action, the message_type extra is used, defaulting to "gcm";
 * for any other action the type stays null and nothing is shown. For a non-empty "gcm" message,
 * parseEntityIds pulls the Entity and EntityNo numbers from the extras' text form, and these
 * choose the activity and extras the notification opens with. The "message" extra is the
 * notification's body. Whether or not a notification is posted, the intent is then passed to
 * GcmBroadcastReceiver.completeWakefulIntent.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Managers.GCMManager;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import java.util.regex.PatternSyntaxException;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySplash;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.GcmClient;

public class GCMIntentService extends IntentService {
    private NotificationManager notificationManager;

    public GCMIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    	
        Bundle extras = intent.getExtras();
        GcmClient.getClient(this);
        String messageType = null;
        // A RECEIVE intent with no message_type extra is treated as an ordinary "gcm" message.
        if("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
        	messageType = intent.getStringExtra("message_type");
        	if(messageType==null)
        		messageType="gcm";
        }
        
        // Empty extras, send errors and deleted-message notices post nothing.
        if (!extras.isEmpty() && !"send_error".equals(messageType) && !"deleted_messages".equals(messageType)) {  
            if ("gcm".equals(messageType)) {
            	String message = extras.getString("message");
            	// The bundle's text form lists its entries as key=value, which is what
            	// parseEntityIds searches for Entity= and EntityNo=.
            	int[] values = parseEntityIds(extras.toString());

            	NotificationCompat.Builder mBuilder;
            	Intent resultIntent = new Intent(this, ActivitySplash.class);
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                
            	// Entity 62 opens the ticket detail with EntityNo as parentID. Entities 65 and 24
            	// open the activities list with EntityNo as news_id. Any other entity opens the app
            	// at its start.
            	if (values[0] == 62) {
            		//start the Ticketing Detail activity
            		resultIntent = new Intent(this, ActivityTicketingDetail.class);
            		// CLEAR_TOP closes any activities stacked above an existing ticket detail so
            		// that it comes back to the front.
            		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            		resultIntent.putExtra("parentID", values[1]);
            		resultIntent.putExtra("entity", values[0]);
            	}else if(values[0] == 65){
            		//start the activities list
	                 resultIntent = new Intent(this, ActivityActivitiesList.class);
	                 resultIntent.putExtra("is_notification", true);
	                 resultIntent.putExtra("entity", values[0]);
	                 resultIntent.putExtra("news_id", values[1]);
            	}else if(values[0] == 24){
            		//start the activities list
	                 resultIntent = new Intent(this, ActivityActivitiesList.class);
	                 resultIntent.putExtra("is_notification", true);
	                 resultIntent.putExtra("entity", values[0]);
	                 resultIntent.putExtra("news_id", values[1]);
            	}
                // Request code 0 with FLAG_CANCEL_CURRENT replaces the previous pending intent, so
                // only the newest extras are delivered.
                PendingIntent resultPendingIntent =
                        PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                );
                mBuilder =
                        new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                        .setContentText(message).setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                mBuilder.setContentIntent(resultPendingIntent);
                // The fixed id 1 makes each new message replace the previous notification instead
                // of adding another.
                notificationManager.notify(1, mBuilder.build());
            }
        }
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
    
    /**
     * Returns {Entity, EntityNo}. For text "...Entity=62, EntityNo=1503, ..." the result is {62,
     * 1503}. Each regex keeps only its first number; "EntityNo=" does not match "Entity=", because
     * "No" follows "Entity". When a key is absent, replaceAll leaves the whole text unchanged, and
     * parseInt throws NumberFormatException, an IllegalArgumentException. That slot stays 0, and
     * if Entity fails, EntityNo is never parsed. A result of {0, 0} sends the notification to the
     * splash screen.
     */
    private static int[] parseEntityIds(String what) {
    	int[] res = new int[2];
    	try {
    		res[0] = Integer.parseInt(what.replaceAll("(?s).*?Entity=(\\d+).*", "$1"));
    		res[1] = Integer.parseInt(what.replaceAll("(?s).*?EntityNo=(\\d+).*", "$1"));
    	} catch (PatternSyntaxException e) {
			e.printStackTrace();
    	} catch (IllegalArgumentException e) {
			e.printStackTrace();
    	} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
    	}
    	return res;
    }
}
