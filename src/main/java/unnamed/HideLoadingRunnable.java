/*
 * Posted by TicketsCallback.onHide, this resets the loader's current load callback on the
 * handler's thread.
 */
package unnamed;

final class HideLoadingRunnable
  implements Runnable
{
  private TicketsCallback callback;

  HideLoadingRunnable(TicketsCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    this.callback.loader.callback.reset();
  }
}
