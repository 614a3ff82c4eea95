/*
 * Requests one group's tickets through ufb5c with itself as the callback, then turns the reply
 * into a result code and a ticket list. The reset and the result are both posted to the handler,
 * so callback methods run on the loader's thread. callback is read when each runnable runs, so a
 * later load sends pending notices to the new callback.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the tickets of one group (request type 9) and posts the outcome to the callback on the
 * handler of the thread that built the loader.
 */
public final class TicketLoader implements ufb5c.AuthCallback {

	/** Request type of the tickets of a group. */
	private static final int REQUEST_TYPE = 9;

	private final ActivityTicketing ticketing;
	/** Binds to the Looper of the constructing thread. */
	private final Handler handler = new Handler();
	private ListLoadCallback<TicketSummary> callback;

	public TicketLoader(ActivityTicketing ticketing) {
		this.ticketing = ticketing;
	}

	/** Sends upd_groupNo; the server address decides where it goes, so no URL is handed. */
	public final void load(Language language, int groupId, TicketStorage callback) {
		// Must be set before the request starts, because onStart and onResponse post runnables
		// that call it without a null check.
		this.callback = callback;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// The group id is sent as text: group 12 becomes "12".
		params.add(new NameValuePair("upd_groupNo", Integer.toString(groupId), NameValuePair.ParamType.String));
		new ufb5c(ticketing, "", 0, null, null, params, REQUEST_TYPE, language.code, true).uff65(this);
	}

	@Override
	public final void onStart() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.reset();
			}
		});
	}

	/**
	 * STATUS_SUCCESS gives the tickets, STATUS_NEED_LOGIN and a missing token give
	 * authentication_error, any other status or an unreadable reply unSuccess, and a failed request
	 * internet_error.
	 */
	@Override
	public final void onResponse(String body, boolean ok, ApiRequest.RequestError error) {
		ArrayList<TicketSummary> tickets = null;
		ApiModels.ApiResult.ResultCode code;
		if (ok) {
			ApiModels.LoginResponse response = ApiModels.parseResponse(ticketing, body);
			if (response != null && response.loginStatus == ApiModels.LoginStatus.STATUS_SUCCESS) {
				tickets = parseTickets(response.data);
				code = ApiModels.ApiResult.ResultCode.success;
			} else if (response != null && response.loginStatus == ApiModels.LoginStatus.STATUS_NEED_LOGIN) {
				code = ApiModels.ApiResult.ResultCode.authentication_error;
			} else {
				code = ApiModels.ApiResult.ResultCode.unSuccess;
			}
		} else if (error == ApiRequest.RequestError.NO_AUTH_TOKEN) {
			code = ApiModels.ApiResult.ResultCode.authentication_error;
		} else {
			code = ApiModels.ApiResult.ResultCode.internet_error;
		}
		// success is true only on STATUS_SUCCESS, even when the list is empty. Every other path
		// passes a null list.
		final boolean success = tickets != null;
		final ApiModels.ApiResult.ResultCode resultCode = code;
		final ArrayList<TicketSummary> list = tickets;
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onListLoaded(success, resultCode, list);
			}
		});
	}

	/** The "Tickets" array of the reply: id, title and question of each; empty when absent. */
	static ArrayList<TicketSummary> parseTickets(JSONObject data) {
		ArrayList<TicketSummary> tickets = new ArrayList<TicketSummary>();
		// A missing data object or Tickets array gives an empty list, not null, so a
		// STATUS_SUCCESS reply still counts as success.
		JSONArray array = data == null ? null : data.optJSONArray("Tickets");
		if (array == null) {
			return tickets;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			// Entries that are not objects are skipped, and a missing id becomes 0. Example:
			// [{"id":3}, 5] yields one ticket with id 3.
			if (object == null) {
				continue;
			}
			TicketSummary ticket = new TicketSummary();
			ticket.id = object.optInt("id");
			ticket.title = object.optString("title");
			ticket.question = object.optString("question");
			tickets.add(ticket);
		}
		return tickets;
	}
}
