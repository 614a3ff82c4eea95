/*
 * Carries one ticket-list load result (success flag, result code and items) from the loader to its
 * callback when run, which the class comment places on the handler's thread.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Delivers a ticket load result on the handler's thread.
 */
final class TicketResultDispatchRunnable implements Runnable {
  private final boolean success;
  private final ArrayList items;
  private final ApiModels.ApiResult.ResultCode resultCode;
  private TicketingLoader loader;

  /**
   * The constructor stores references only, so the callback gets the items list as it stands when
   * run executes.
   */
  TicketResultDispatchRunnable(TicketingLoader loader, boolean success,
                          ApiModels.ApiResult.ResultCode resultCode, ArrayList items) {
    this.loader = loader;
    this.success = success;
    this.resultCode = resultCode;
    this.items = items;
  }

  @Override
  public void run() {
    // Checked at run time, so clearing the callback drops results still queued.
    if (loader.callback != null)
      loader.callback.onListLoaded(success, resultCode, items);
  }
}
