package unnamed;

/** Durum bildirimini dinleyiciye ileten Runnable.
 * Similar to the StateNotifier.
 * @see ApiAdapter
 * @see StateNotifier
 */
final class ListenerNotifier implements Runnable {

  private ActivityBridge owner;

  private final boolean enabled;
  private final ApiModels.ApiResult.ResultCode listener;
  
  /** Constructor runnable.
   * @param ownerObject owner
   * @param enabled enabled
   * @param listener listener
   */
  ListenerNotifier(final ActivityBridge ownerObject, final boolean enabled, final ApiModels.ApiResult.ResultCode listener) {
	owner = ownerObject;
	this.enabled = enabled;
    this.listener = listener;
  }

  /** Dinleyici varsa bildirimi ona iletir.
   */
  @Override
  public final void run() {
    // owner must be non-null; with no presenter the notice is dropped, and enabled and listener
    // are the values fixed at construction.
    if (owner.presenter != null)
    	owner.presenter.onComplete(enabled, listener);
  }
}
