/*
 * Turns an auth result into a success flag and a result code. Successful responses are parsed
 * against the owner's activity, and the login status picks the code. Failed requests get their
 * code from the error type. Each outcome is posted as a ListenerNotifier to the owner's handler,
 * so reporting happens on that handler's thread.
 */
package unnamed;

final class PostingLoginCallback implements ufb5c.AuthCallback {
  /**
  * pointer to Outer Reference Class
  */
	private ActivityBridge owner;

	PostingLoginCallback(ActivityBridge owner) {
		this.owner = owner;
	}

  /* (non-Javadoc)
  * @see ufb5c.AuthCallback#onResult(String, boolean, ApiRequest.RequestError)
  */
  @Override
	public final void onResult(String data, boolean success, ApiRequest.RequestError requestError) {
		if (success) {
			final ApiModels.LoginResponse res = ApiModels.parseResponse(this.owner.activity, data);
      if (res.loginStatus == ApiModels.LoginStatus.STATUS_SUCCESS) {
        this.owner.handler.post(new ListenerNotifier(this.owner, true, ApiModels.ApiResult.ResultCode.success));
      } else if (res.loginStatus == ApiModels.LoginStatus.STATUS_NEED_LOGIN) {
        this.owner.handler.post(new ListenerNotifier(this.owner, false, ApiModels.ApiResult.ResultCode.authentication_error));
      } else {
        this.owner.handler.post(new ListenerNotifier(this.owner, false, ApiModels.ApiResult.ResultCode.unSuccess));
      }
		} else {
			// A missing auth token counts as an authentication error. Every other failure is
			// reported as an internet error.
			if (requestError == ApiRequest.RequestError.NO_AUTH_TOKEN) {
				this.owner.handler.post(new ListenerNotifier(this.owner, false, ApiModels.ApiResult.ResultCode.authentication_error));
			} else {
        this.owner.handler.post(new ListenerNotifier(this.owner, false, ApiModels.ApiResult.ResultCode.internet_error));
			}
		}
	}

  /* (non-Javadoc)
  * @see ufb5c.AuthCallback#onFinished()
  */
	@Override
	public final void onFinished() {
		// The finishing runnable is posted only when the owner has a presenter.
		if (this.owner.presenter != null) {
			this.owner.handler.post(new NoOpRunnable(this));
		}
	}
}
