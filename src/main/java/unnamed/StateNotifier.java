package unnamed;

/** Durum bildirimini dinleyiciye ileten Runnable.
 * @see ApiAdapter
 */
final class StateNotifier implements Runnable {

  private AuthSession owner;
  private final boolean enabled;
  private final ApiModels.ApiResult.ResultCode listener;
  
  /** Constructor runnable.
   * @param ownerObject owner
   * @param enabled enabled
   * @param listener listener
   */
  StateNotifier(final AuthSession ownerObject, final boolean enabled, final ApiModels.ApiResult.ResultCode listener) {
	owner = ownerObject;
	this.enabled = enabled;
    this.listener = listener;
  }

  /** Dinleyici varsa bildirimi ona iletir.
   */
  @Override
  public final void run() {
	// With no callback the notice is dropped; enabled and listener are the values fixed at
	// construction.
	if(owner.callback != null)
      owner.callback.onComplete(enabled,
        listener);
  }
}
