/*
 * Server client callback for a ticket deletion. onStart posts the callback's onSuccess as the
 * start notice, and onResponse posts onComplete with the mapped code. Both go through the owner's
 * handler, so the callback receives them on that thread in call order. A null callback drops both.
 */
package unnamed;

/**
 * Maps the outcome of a ticket deletion to a result code and posts it to the request's callback,
 * the same way LoginCallback does for a reply.
 */
final class TicketRequestCallback implements ufb5c.AuthCallback {
	private final TicketRequest owner;

	TicketRequestCallback(TicketRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onStart() {
		owner.handler.post(new Runnable() {
			@Override
			public void run() {
				if (owner.callback != null) {
					owner.callback.onSuccess();
				}
			}
		});
	}

	/**
	 * STATUS_SUCCESS is success; STATUS_NEED_LOGIN and a missing token are authentication_error,
	 * any other status or an unreadable reply unSuccess, and a failed request internet_error.
	 */
	@Override
	public final void onResponse(String body, boolean ok, ApiRequest.RequestError error) {
		ApiModels.ApiResult.ResultCode code;
		if (ok) {
			ApiModels.LoginResponse response = ApiModels.parseResponse(owner.activity, body);
			if (response != null && response.loginStatus == ApiModels.LoginStatus.STATUS_SUCCESS) {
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
		final ApiModels.ApiResult.ResultCode resultCode = code;
		owner.handler.post(new Runnable() {
			@Override
			public void run() {
				if (owner.callback != null) {
					// The boolean comes from the code, so it is true exactly when the code is
					// success.
					owner.callback.onComplete(resultCode == ApiModels.ApiResult.ResultCode.success, resultCode);
				}
			}
		});
	}
}
