/*
 * Feeds push messages to GCMIntentService and checks where a tap on each resulting notification
 * leads. The push helper builds a receive intent with message, Entity and EntityNo extras, calls
 * onHandleIntent directly, and reads notification id 1 back from the shadow NotificationManager.
 * The test then sends each notification's content intent and lets Host settle, so the activity it
 * starts lands on Host's back stack and can be checked by class and extras. The test must assign
 * host, because the @After method stops it.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Managers.GCMManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySplash;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;

/** Push: the service shows a notification whose tap opens the screen of the pushed entity. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private Host host;

	@After
	public void stop() {
		host.stop();
	}

	/** What the push service does with a message: GcmBroadcastReceiver hands it to GCMIntentService. */
	private Notification push(String entity, String entityNo) {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "news " + entityNo)
				.putExtra("Entity", entity).putExtra("EntityNo", entityNo);
		// The service is built and created only to get an instance; onHandleIntent runs on the
		// test thread, so the notification already exists when the next lines read it.
		Robolectric.buildService(GCMIntentService.class, intent).create().get().onHandleIntent(intent);
		NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Every push is read back from id 1, so each one is checked against the same notification
		// slot.
		return shadowOf(manager).getNotification(1);
	}

	@Test
	public void aTapOnThePushOpensTheTicketThreadOrTheNewsAndMediaOrElseTheAppsStart() throws Exception {
		// The language is saved before Host or its server starts, so every screen reached below
		// runs with it.
		AppSettings.saveLanguage(Host.app(), Language.FARSI);
		host = new Host().withServer();

		Notification ticket = push("62", "7");
		assertEquals("news 7", shadowOf(ticket).getContentText());
		ticket.contentIntent.send();
		host.settle();
		assertEquals(ActivityTicketingDetail.class, host.top().getClass());
		assertEquals(7, host.top().getIntent().getIntExtra("parentID", 0));

		push("65", "201").contentIntent.send();
		// The news and media cases stop at a view showing Yes; clicking it and then waiting gives
		// background work time to finish before the screen is checked.
		host.settle().click("Yes").waitFor(1000);
		assertEquals(ActivityNewsDetail.class, host.top().getClass());
		assertEquals(201, host.top().getIntent().getIntExtra("news_id", 0));
		host.back();
		// Back from the news detail must land on ActivityActivitiesList, so the tap also put that
		// list under the detail.
		assertEquals(ActivityActivitiesList.class, host.top().getClass());

		push("24", "101").contentIntent.send();
		host.settle().click("Yes").waitFor(1000);
		assertEquals(ActivityMediaSummary.class, host.top().getClass());
		assertEquals(101, host.top().getIntent().getIntExtra("news_id", 0));

		// An entity that has no screen of its own falls back to ActivitySplash.
		push("70", "5").contentIntent.send();
		host.settle();
		assertEquals(ActivitySplash.class, host.top().getClass());
	}
}
