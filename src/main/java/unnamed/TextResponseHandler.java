/*
 * Server client callback for a new ticket. Both notices are posted to the request's handler, so
 * they reach the callback on that thread in the order onStart and onResponse are called.
 */
package unnamed;

/**
 * Reply handler of a new ticket: posts the start notice as the callback's reset, then the outcome
 * with the new ticket's id (the "id" of the reply's data) through LoadCallbackRunnable.
 */
public final class TextResponseHandler implements ufb5c.AuthCallback {
	private final UpdateTextRequest request;

	TextResponseHandler(UpdateTextRequest request) {
		this.request = request;
	}

	@Override
	public final void onStart() {
		request.handler.post(new Runnable() {
			@Override
			public void run() {
				// A null callback skips the reset, but the outcome is still posted later.
				if (request.callback != null) {
					request.callback.reset();
				}
			}
		});
	}

	/**
	 * STATUS_SUCCESS gives the new id; STATUS_NEED_LOGIN and a missing token give
	 * authentication_error, any other status or an unreadable reply unSuccess, and a failed request
	 * internet_error, each with id 0.
	 */
	@Override
	public final void onResponse(String body, boolean ok, ApiRequest.RequestError error) {
		LoadCallbackRunnable result;
		if (ok) {
			ApiModels.LoginResponse response = ApiModels.parseResponse(request.activity, body);
			if (response != null && response.loginStatus == ApiModels.LoginStatus.STATUS_SUCCESS) {
				// optInt gives 0 for a missing or non-numeric id, and a success without data also
				// gives 0. Example: data with id 42 gives LoadCallbackRunnable(request, true,
				// success, 42).
				int id = response.data == null ? 0 : response.data.optInt("id");
				result = new LoadCallbackRunnable(request, true, ApiModels.ApiResult.ResultCode.success, id);
			} else if (response != null && response.loginStatus == ApiModels.LoginStatus.STATUS_NEED_LOGIN) {
				result = new LoadCallbackRunnable(request, false, ApiModels.ApiResult.ResultCode.authentication_error, 0);
			} else {
				result = new LoadCallbackRunnable(request, false, ApiModels.ApiResult.ResultCode.unSuccess, 0);
			}
		} else if (error == ApiRequest.RequestError.NO_AUTH_TOKEN) {
			result = new LoadCallbackRunnable(request, false, ApiModels.ApiResult.ResultCode.authentication_error, 0);
		} else {
			result = new LoadCallbackRunnable(request, false, ApiModels.ApiResult.ResultCode.internet_error, 0);
		}
		request.handler.post(result);
	}
}
