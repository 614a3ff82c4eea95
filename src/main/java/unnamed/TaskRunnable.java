package unnamed;

/** Bitiş bildirimini ileten Runnable.
 *
 */
final class TaskRunnable implements Runnable {

  private LoginCallback owner;

  /** Kurucu.
   * @param ownerObject bildirimin alınacağı nesne
   */
  TaskRunnable(final LoginCallback ownerObject) {

    this.owner = ownerObject;

  }

  /** Bitiş bildirimini yapar.
   */
  @Override
  public final void run() {

    // owner, owner.owner and its callback must all be non-null when this runs; nothing is checked
    // here.
    owner.owner.callback.onSuccess();

  }

}
