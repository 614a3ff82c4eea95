/*
 * Checks ApiModels.parseResponse against raw JSON reply strings under Robolectric. Each status
 * number maps to a LoginStatus, and a status with no named outcome (here 5) gives NONE. The token
 * stored through AppSettings outlives every status except 220.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reply envelope {"status":int,"data":{...}}: its status codes, and 220 ending the session. */
@RunWith(RobolectricTestRunner.class)
public class ApiModelsTest {

	@Test
	public void theStatusGivesTheOutcomeAnd220ClearsTheToken() {
		// A real Activity is the Context that both AppSettings and parseResponse take.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppSettings.setToken(activity, "a-token");
		ApiModels.LoginResponse ok = ApiModels.parseResponse(activity, "{\"status\":1,\"data\":{\"id\":7}}");
		assertEquals(ApiModels.LoginStatus.STATUS_SUCCESS, ok.loginStatus);
		assertEquals(7, ok.data.optInt("id"));
		assertEquals(ApiModels.LoginStatus.STATUS_UNSUCCESS, ApiModels.parseResponse(activity, "{\"status\":2}").loginStatus);
		assertEquals(ApiModels.LoginStatus.NOT_EXIST, ApiModels.parseResponse(activity, "{\"status\":6}").loginStatus);
		assertEquals(ApiModels.LoginStatus.DUPLICATION, ApiModels.parseResponse(activity, "{\"status\":11}").loginStatus);
		assertEquals(ApiModels.LoginStatus.NONE, ApiModels.parseResponse(activity, "{\"status\":5}").loginStatus);
		// This check comes after all five replies, so statuses 1, 2, 6, 11 and 5 must each leave
		// the token alone.
		assertEquals("a-token", AppSettings.getToken(activity));

		assertEquals(ApiModels.LoginStatus.STATUS_NEED_LOGIN, ApiModels.parseResponse(activity, "{\"status\":220}").loginStatus);
		// After 220 the token reads back as the empty string, not null.
		assertEquals("", AppSettings.getToken(activity));
		// Empty or non-JSON input gives null rather than a response, so callers must check for
		// null.
		assertNull(ApiModels.parseResponse(activity, ""));
		assertNull(ApiModels.parseResponse(activity, "<html></html>"));
	}
}
