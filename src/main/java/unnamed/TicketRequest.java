/*
 * Holds the state of one ticket deletion that TicketRequestCallback reads when the server client
 * reports back: the activity used for parsing, the callback to notify and the handler to post on.
 */
package unnamed;

import android.os.Handler;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;

/**
 * One deletion of a ticket (request type 11): the screen that asked, the callback that gets the
 * outcome on the handler's thread, and the listener handed to the server client.
 */
public final class TicketRequest {

	/** The table of the request's address; it holds no address here, so decode gives "". */
	public static final byte[] encodedBytes = new byte[20];

	public ActivityTicketing activity;
	public ActivityBridge.SubmitListener callback;
	/**
	 * Built before handler, in field order. TicketRequestCallback only stores its owner here and
	 * reads handler later, by which time it is set.
	 */
	public ufb5c.AuthCallback listener = new TicketRequestCallback(this);
	/** Binds to the Looper of the constructing thread. */
	final Handler handler = new Handler();

	public TicketRequest(ActivityTicketing activity) {
		this.activity = activity;
	}

	public static String decode(byte key, byte offset, byte length) {
		return "";
	}
}
