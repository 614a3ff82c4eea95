/*
 * Receives the ticket service's replies for a TicketingLoader and turns each into a runnable
 * posted on the loader's handler. onResponse maps each outcome to a result code. A success status
 * gives parsed items with success, a login-required status or a missing token gives
 * authentication_error, other statuses give unSuccess, and other failed requests give
 * internet_error.
 */
package unnamed;

import java.util.ArrayList;

final class TicketsCallback
  implements ufb5c.AuthCallback
{
  final TicketingLoader loader;

  TicketsCallback(TicketingLoader loader)
  {
    this.loader = loader;
  }

  @Override
  public final void onHide()
  {
    // The hide step is posted only while a load callback is set.
    if (this.loader.callback != null)
      this.loader.handler.post(new HideLoadingRunnable(this));
  }

  @Override
  public final void onResponse(String body, boolean ok, ApiRequest.RequestError error)
  {
    TicketResultDispatchRunnable result;
    if (ok)
    {
      ApiModels.LoginResponse response = ApiModels.parseResponse(this.loader.detailActivity, body);
      // Only STATUS_SUCCESS carries items; every failure posts null instead.
      if (response.loginStatus == ApiModels.LoginStatus.STATUS_SUCCESS)
      {
        ArrayList items = TicketingLoader.parseTicketItems(response.data);
        this.loader.handler.post(new TicketResultDispatchRunnable(this.loader, true, ApiModels.ApiResult.ResultCode.success, items));
        return;
      }
      if (response.loginStatus == ApiModels.LoginStatus.STATUS_NEED_LOGIN)
      {
        result = new TicketResultDispatchRunnable(this.loader, false, ApiModels.ApiResult.ResultCode.authentication_error, null);
      }else
      {
        result = new TicketResultDispatchRunnable(this.loader, false, ApiModels.ApiResult.ResultCode.unSuccess, null);
      }

    }else if (error == ApiRequest.RequestError.NO_AUTH_TOKEN)
    {
      result = new TicketResultDispatchRunnable(this.loader, false, ApiModels.ApiResult.ResultCode.authentication_error,null);
    } else
    {
      result = new TicketResultDispatchRunnable(this.loader, false, ApiModels.ApiResult.ResultCode.internet_error, null);
    }
    // Posting rather than calling directly delivers the result on the handler's thread.
    this.loader.handler.post(result);
  }

}
