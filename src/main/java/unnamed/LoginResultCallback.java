/*
 * Records the result of a login submit in AppSettings. A success with result code success sets
 * auto-login when showDialog is true and the logged-in flag otherwise. A failure with
 * authentication_error clears the stored token; other results change nothing.
 */
package unnamed;

import android.app.Activity;

public final class LoginResultCallback implements ActivityBridge.SubmitListener{

	private final boolean showDialog;
	private final Activity activity;
	
	public LoginResultCallback(boolean showDialog, Activity activity) {
		this.showDialog = showDialog;
		this.activity = activity;
	}
    
	@Override
	public void onSuccess() {

	}

	@Override
	public void onComplete(boolean successful, ApiModels.ApiResult.ResultCode errorCode) {
		if(successful){
			if(errorCode == ApiModels.ApiResult.ResultCode.success){
				if(showDialog){
					AppSettings.setAutoLogin(activity, true);
				}else{
					AppSettings.setLoggedIn(activity, true);
				}
			}
		}else{
			switch(errorCode){
			case authentication_error:
				AppSettings.clearToken(activity, "");
				break;
			case unSuccess:
				break;
			}
		}
	}

}
