package unnamed;

/**
 * Maps the outcome of an auth request to a result code and reports it to the owning request.
 */
public final class LoginCallback implements ufb5c.AuthCallback {
  /**
  * pointer to Outer Reference Class
  */
	final ReplyRequest owner;

	LoginCallback(ReplyRequest owner) {
		this.owner = owner;
	}

  /* (non-Javadoc)
  * @see ufb5c.AuthCallback#onResult(String, boolean, ApiRequest.RequestError)
  */
	@Override
	public final void onResult(String data, boolean success, ApiRequest.RequestError requestError) {
		// A successful request can still fail to log in. Only STATUS_SUCCESS counts as success;
		// STATUS_NEED_LOGIN is an authentication error, and any other status is unSuccess.
		if (success) {
			final ApiModels.LoginResponse parse = ApiModels.parseResponse(owner.tokenHolder, data);
      if (parse.loginStatus == ApiModels.LoginStatus.STATUS_SUCCESS) {
				ReplyRequest.notifyResult(owner, true, ApiModels.ApiResult.ResultCode.success);
      } else if (parse.loginStatus == ApiModels.LoginStatus.STATUS_NEED_LOGIN) {
				ReplyRequest.notifyResult(owner, false, ApiModels.ApiResult.ResultCode.authentication_error);
      } else {
				ReplyRequest.notifyResult(owner, false, ApiModels.ApiResult.ResultCode.unSuccess);
      }
		} else {
			// A missing auth token is an authentication error. Every other request failure is
			// reported as internet_error.
			if (requestError == ApiRequest.RequestError.NO_AUTH_TOKEN) {
				ReplyRequest.notifyResult(owner, false, ApiModels.ApiResult.ResultCode.authentication_error);
			} else {
				ReplyRequest.notifyResult(owner, false, ApiModels.ApiResult.ResultCode.internet_error);
			}
		}
	}

  /* (non-Javadoc)
  * @see ufb5c.AuthCallback#onFinished()
  */
	@Override
	public final void onFinished() {
		// Posts the finishing task only while the request has a callback to receive it.
		if (owner.callback != null) {
			owner.handler.post(new TaskRunnable(this));
		}
	}
}
