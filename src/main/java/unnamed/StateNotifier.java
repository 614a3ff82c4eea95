package unnamed;

/** Durum bildirimini dinleyiciye ileten Runnable.
 * @see ApiAdapter
 */
final class StateNotifier implements Runnable {

  private ReplyRequest owner;
  private final boolean success;
  private final ApiModels.ApiResult.ResultCode resultCode;
  
  /** Constructor runnable.
   * @param ownerObject owner
   * @param success success
   * @param resultCode resultCode
   */
  StateNotifier(final ReplyRequest ownerObject, final boolean success, final ApiModels.ApiResult.ResultCode resultCode) {
	owner = ownerObject;
	this.success = success;
    this.resultCode = resultCode;
  }

  /** Dinleyici varsa bildirimi ona iletir.
   */
  @Override
  public final void run() {
	// With no callback the notice is dropped; success and resultCode are the values fixed at
	// construction.
	if(owner.callback != null)
      owner.callback.onComplete(success,
        resultCode);
  }
}
