package unnamed;

import android.app.Activity;

import org.json.JSONObject;

public class ApiModels {

	/**
	 * لیست وضعیت‌های ورود
	 */
	public enum LoginStatus {
		/**ورود موفق آمیز*/
		STATUS_SUCCESS,
		/**ورود نا موفق*/
		STATUS_UNSUCCESS,
		/**نیاز به ورود مجدد*/
		STATUS_NEED_LOGIN,
		/**تکراری*/
		DUPLICATION,
		/**وجود نداشتن*/
		NOT_EXIST,
		/**تعریف نشده*/
		NONE
	};

	public interface ApiResult {
		/**
		 * لیست وضعیت‌های بروز شده
		 */
		public enum ResultCode {
			/**وجود خطای اینترنت*/
			internet_error,
			/**وجود خطای احراز هویت*/
			authentication_error,
			/**تراکنش موفق آمیز*/
			success,
			/**تراکنش نا موفق*/
			unSuccess,
			/**تکراری*/
			duplication,
			/**وجود نداشتن*/
			NOT_EXIST
		}
	}

	/**
	 * نتیجه تراکنش ورود
	 */
	public static final class LoginResponse {
		public int status = 0;
		public LoginStatus loginStatus = LoginStatus.NONE;
		public JSONObject data = null;
	}


	/**
	 * Returns null for a null or empty string and for any parse failure. The response otherwise
	 * starts as status 2, unsuccessful.
	 */
	public static LoginResponse parseResponse(Activity activity, String responseString) {
		LoginResponse response = new LoginResponse();
		/**وضعیت را ناموفق
		 */
		response.status = 2;
		response.loginStatus =LoginStatus.STATUS_UNSUCCESS;

		/** اگر پاسخ تهی بود تابع رابه پایان رسان*/
		if (null == responseString || responseString.equals("")) {
			return null;
		}
		try {
			/** رمزگشایی پاسخ*/
			JSONObject json = new JSONObject(responseString);
			// A missing status key reads as 0, which falls to NONE.
			response.status = json.optInt(ResponseKeys.statusKey);
			response.data = json.optJSONObject(ResponseKeys.dataKey);
			switch (response.status) {
			case 1: {
				response.loginStatus = LoginStatus.STATUS_SUCCESS;
				break;
			}
			case 2: {
				response.loginStatus =LoginStatus.STATUS_UNSUCCESS;
				break;
			}
			case 6: {
				response.loginStatus = LoginStatus.NOT_EXIST;
				break;
			}
			case 11: {
				response.loginStatus = LoginStatus.DUPLICATION;
				break;
			}
			case 220: {
				/** پاک کردن توکن ذخیره شده*/
				AppSettings.setToken(activity, "");
				/** تعیین وضعیت نیاز به ورود مجدد*/
				response.loginStatus = LoginStatus.STATUS_NEED_LOGIN;
				break;
			}
			default: {
				response.loginStatus = LoginStatus.NONE;
				break;
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
			/** چنانچه کد ساخت داده JSON نا موفق بود*/
			String errorMessage = ApiModels.class.getPackage() + " . " + ApiModels.class.getName();
			errorMessage += "| extra : " + responseString;
		}
		return response;
	}
}
