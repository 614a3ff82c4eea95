/*
 * Holds the state of one reply, shared by the sending screen, LoginCallback and StateNotifier.
 * notifyResult moves the outcome onto the handler's thread, so the callback gets it there, not on
 * the network thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;

/**
 * One reply to a ticket (request type 8): the screen that sends it, the callback that gets the
 * outcome on the handler's thread, and the LoginCallback handed to the server client.
 */
public final class ReplyRequest {

	/** The table of the request's address; it holds no address here, so decodeString gives "". */
	public static final byte[] encodedData = new byte[6];

	public ActivityTicketingDetail activity;
	public ActivityBridge.SubmitListener callback;
	/** The activity a reply asking for sign-in clears the token through. */
	Activity tokenHolder;
	/** Binds to the Looper of the constructing thread. */
	final Handler handler = new Handler();
	/**
	 * Field initializers run in order before the constructor body. The handler already exists at
	 * this point, but activity and tokenHolder are still null when LoginCallback receives this.
	 */
	public LoginCallback loginCallback = new LoginCallback(this);

	public ReplyRequest(ActivityTicketingDetail activity) {
		this.activity = activity;
		this.tokenHolder = activity;
	}

	public static String decodeString(int key, int offset, int length) {
		return "";
	}

	/** Posts the outcome to the callback. */
	static void notifyResult(ReplyRequest owner, boolean success, ApiModels.ApiResult.ResultCode code) {
		// post returns at once; the notifier runs later on the handler's Looper thread, after
		// anything posted there earlier.
		owner.handler.post(new StateNotifier(owner, success, code));
	}
}
