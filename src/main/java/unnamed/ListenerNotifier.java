package unnamed;

/** Durum bildirimini dinleyiciye ileten Runnable.
 * Similar to the StateNotifier.
 * @see ApiAdapter
 * @see StateNotifier
 */
final class ListenerNotifier implements Runnable {

  private ActivityBridge owner;

  private final boolean success;
  private final ApiModels.ApiResult.ResultCode resultCode;
  
  /** Constructor runnable.
   * @param ownerObject owner
   * @param success success
   * @param resultCode resultCode
   */
  ListenerNotifier(final ActivityBridge ownerObject, final boolean success, final ApiModels.ApiResult.ResultCode resultCode) {
	owner = ownerObject;
	this.success = success;
    this.resultCode = resultCode;
  }

  /** Dinleyici varsa bildirimi ona iletir.
   */
  @Override
  public final void run() {
    // owner must be non-null; with no presenter the notice is dropped, and success and resultCode
    // are the values fixed at construction.
    if (owner.presenter != null)
    	owner.presenter.onComplete(success, resultCode);
  }
}
