/*
 * Receives the network result for a GroupsLoader and turns it into one postResult call. Parsed
 * groups are posted on a successful login status; otherwise a result code is chosen from the login
 * status or the request error.
 */
package unnamed;

import java.util.ArrayList;

final class ResponseCallback implements ufb5c.AuthCallback {
  final GroupsLoader owner;

  ResponseCallback(final GroupsLoader owner) {
    this.owner = owner;
  }

  
  @Override
  public final void onUpdate() {

    // Progress updates are posted to the owner's handler only when the owner has a callback set.
    if(owner.callback != null) {
      owner.handler.post(new UpdateRunnable(this));
    }
  }

  
  @Override
  public final void onResult(final String responseString, final boolean isRequestSuccessful, final ApiRequest.RequestError requestError) {

    if(isRequestSuccessful) {
      
      ApiModels.LoginResponse response;
      if((response = ApiModels.parseResponse(owner.activity, responseString)).loginStatus == ApiModels.LoginStatus.STATUS_SUCCESS) {

        ArrayList<TextSpan> groups = GroupsLoader.parseGroups(response.data);
        GroupsLoader.postResult(owner, true, ApiModels.ApiResult.ResultCode.success, groups);
        
      } else if(response.loginStatus == ApiModels.LoginStatus.STATUS_NEED_LOGIN) {
        
        GroupsLoader.postResult(owner, false, ApiModels.ApiResult.ResultCode.authentication_error, null);
                  
      } else {
        
        GroupsLoader.postResult(owner, false, ApiModels.ApiResult.ResultCode.unSuccess, null);
      }
      
    } else {
      
      // A failed request without an auth token is reported as an authentication error; any other
      // failure counts as an internet error.
      if(requestError == ApiRequest.RequestError.NO_AUTH_TOKEN) {
        
        GroupsLoader.postResult(owner, false, ApiModels.ApiResult.ResultCode.authentication_error, null);
        
      } else {
        
        GroupsLoader.postResult(owner, false, ApiModels.ApiResult.ResultCode.internet_error, null);
      }
    }
  }
}
