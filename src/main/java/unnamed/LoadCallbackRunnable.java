/*
 * Carries one load result (success flag, result code and id) and, when run, hands it to the
 * request's callback, doing nothing if that callback is null.
 */
package unnamed;

final class LoadCallbackRunnable implements Runnable {
	private UpdateTextRequest request;
	private final boolean success;
	private final ApiModels.ApiResult.ResultCode resultCode;
	private final int id;

	LoadCallbackRunnable(UpdateTextRequest request,
			boolean success,final ApiModels. ApiResult.ResultCode resultCode, int id) {
		this.request = request;
		this.success = success;
		this.resultCode = resultCode;
		this.id = id;
	}

	@Override
	public final void run() {
		if (this.request.callback != null)
			this.request.callback.onCountLoaded(this.success, this.resultCode,
					this.id);
	}
}
