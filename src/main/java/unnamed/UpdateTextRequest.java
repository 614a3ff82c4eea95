/*
 * Groups what sending a new ticket needs: the screen, the callback for the result, a
 * TextResponseHandler built around this object, and a handler for posting back to the creating
 * thread.
 */
package unnamed;

import android.os.Handler;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;

/**
 * One new ticket (request type 7): the screen that sends it, the callback that gets the new
 * ticket's id on the handler's thread, and the handler of the reply.
 */
public final class UpdateTextRequest {

	/** The table of the request's address; it holds no address here, so decodeString gives "". */
	public static final byte[] encodedData = new byte[6];

	public ActivityTicketingDetail activity;
	public CountLoadCallback callback;
	/**
	 * This is built during field initialisation, before the constructor body sets activity, so
	 * activity is still null at that moment.
	 */
	public TextResponseHandler responseHandler = new TextResponseHandler(this);
	/** Binds to the Looper of the constructing thread. */
	final Handler handler = new Handler();

	/**
	 * The handler field is created along with the object, so construct this on a thread that has a
	 * Looper, such as the main thread; otherwise new Handler() throws.
	 */
	public UpdateTextRequest(ActivityTicketingDetail activity) {
		this.activity = activity;
	}

	public static String decodeString(int key, int offset, int length) {
		return "";
	}
}
