/*
 * Every getter reads SharedPreferences afresh and every setter writes at once, so nothing is
 * cached except the language code that getInstance copies. Most writes use commit and block until
 * stored; setLanguage uses apply instead. Defaults fill in missing keys: the language falls back
 * from the new key to the legacy one and then to 0, the subtitle language to the app language, and
 * the latest app version to the installed version name. The last region builds the sign-in intent
 * for the ticketing screens from these values and starts it for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;
import org.braneTor.loginManager.braneTorLogin;

/**
 * The app's stored settings, all in the default SharedPreferences (where GcmRegistrationTask
 * writes the push registration). Several names read or write one value; each group below keeps one
 * key.
 */
public final class AppSettings {

	private static final String LANGUAGE = "language_code";
	/** Language code 1..3 of the versions before the codes 11..25. */
	private static final String LEGACY_LANGUAGE = "language";
	private static final String TEXT_SIZE = "text_size";
	private static final String TEXT_SCALE = "subtitle_scale";
	private static final String SUBTITLE_LANGUAGE = "subtitle_language";
	private static final String TOKEN = "token";
	private static final String REGISTRATION_SENT_SIGNED_IN = "registration_sent_signed_in";
	private static final String REGISTRATION_SENT_ANONYMOUS = "registration_sent_anonymous";
	private static final String REGISTRATION_ID = "REGISTRARTON_ID";
	/**
	 * Holds the int version code the registration id was obtained with, read by getStoredVersion.
	 */
	private static final String REGISTRATION_APP_VERSION = "GCM_STORED_REGISTRARTON_ID";
	private static final String LATEST_DATA_VERSION = "latest_data_version";
	private static final String INSTALLED_DATA_VERSION = "installed_data_version";
	private static final String LATEST_ACTIVITIES_VERSION = "latest_activities_version";
	private static final String INSTALLED_ACTIVITIES_VERSION = "installed_activities_version";
	private static final String LATEST_APP_VERSION = "latest_app_version";
	/**
	 * Prefix; the language code is appended, so code 11 is stored under "activities_version_11".
	 */
	private static final String ACTIVITIES_VERSION = "activities_version_";
	private static final String ACTIVITIES_UPDATE = "activities_update";
	private static final String DOWNLOAD_INFO = "download_info";
	/**
	 * Prefix; the file key "<media no>-<quality>" is appended.
	 */
	private static final String DOWNLOAD_ID = "download_id_";
	private static final String MEDIA_TYPE = "media_type";
	private static final String SERVER_ADDRESS = "server_address";

	/** Reader body text size in px; it lies within the body text size dimens. */
	private static final int DEFAULT_TEXT_SIZE = 24;
	/**
	 * The player's subtitle scale until one is saved.
	 */
	private static final int DEFAULT_TEXT_SCALE = 2;
	/** The app id the server knows this app by, as sent with push registrations. */
	private static final String APP_ID = "11";
	/** The server on this machine, until a setting points elsewhere. */
	private static final String DEFAULT_SERVER_ADDRESS = "http://localhost:8080";

	/** The app language's code, as getInstance hands it out. */
	public int language;

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * commit writes synchronously and blocks the calling thread until stored; its success flag is
	 * ignored.
	 */
	private static void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	private static void put(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	private static void put(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	/**
	 * A missing string key reads as the empty string, never as null.
	 */
	private static String get(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	/**
	 * Builds a new object on each call; language is copied once here and does not follow later
	 * changes.
	 */
	public static AppSettings getInstance(Context context) {
		AppSettings settings = new AppSettings();
		settings.language = getLanguage(context).code;
		return settings;
	}

	// region App language: one language for the screens, the content databases and the favorites

	public static Language getLanguage(Context context) {
		SharedPreferences prefs = prefs(context);
		// The new key wins; without it the legacy code 1..3 is read, and with neither key the code
		// 0 goes to Language.fromCode.
		return Language.fromCode(prefs.getInt(LANGUAGE, prefs.getInt(LEGACY_LANGUAGE, 0)));
	}

	/**
	 * This getter and the five after it all return getLanguage, so they share the one stored code.
	 */
	public static Language getCurrentLanguage(Context context) {
		return getLanguage(context);
	}

	public static Language getAppLanguage(Context context) {
		return getLanguage(context);
	}

	public static Language getContentLanguage(Context context) {
		return getLanguage(context);
	}

	public static Language getActivityLanguage(Context context) {
		return getLanguage(context);
	}

	public static Language getSelectedLanguage(Context context) {
		return getLanguage(context);
	}

	public static Language getBaseLink(Context context) {
		return getLanguage(context);
	}

	/** Stores the language at once and applies it to the screens; saveSettings makes sure it is written out. */
	public static void setLanguage(Context context, Language language) {
		// apply puts the value in memory at once and writes it to disk in the background;
		// applyLanguage runs without waiting for the write.
		prefs(context).edit().putInt(LANGUAGE, language.code).apply();
		applyLanguage(context, language);
	}

	public static void saveSettings(Context context) {
		prefs(context).edit().commit();
	}

	public static void saveLanguage(Context context, Language language) {
		// Unlike setLanguage, this blocks on commit before the locale is applied.
		put(context, LANGUAGE, language.code);
		applyLanguage(context, language);
	}

	/** Sets the locale of the app's resources to the language's ISO code. */
	public static void applyLanguage(Context context, Language language) {
		// The locale is built from the ISO code alone, with no country. setDefault changes it for
		// the whole process, and updateConfiguration changes it for this context's resources.
		Locale locale = new Locale(language.getIsoCode());
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	/** True until a language has been chosen, now or by an earlier version. */
	public static boolean isFirstLaunch(Context context) {
		SharedPreferences prefs = prefs(context);
		// Either key counts, so a user who has only the legacy key is not treated as new.
		return !prefs.contains(LANGUAGE) && !prefs.contains(LEGACY_LANGUAGE);
	}

	/** True while a language code of an earlier version is stored and not yet migrated. */
	public static boolean needsLanguageUpdate(Context context) {
		// Stays true until clearLegacySettings removes the legacy key; getLanguage keeps reading
		// that key until the new one is stored.
		return prefs(context).contains(LEGACY_LANGUAGE);
	}

	public static void clearLegacySettings(Context context) {
		prefs(context).edit().remove(LEGACY_LANGUAGE).commit();
	}

	// endregion
	// region Subtitle language of the player

	public static Language getSavedLanguage(Context context) {
		// With no subtitle language saved, it follows the current app language.
		return Language.fromCode(prefs(context).getInt(SUBTITLE_LANGUAGE, getLanguage(context).code));
	}

	public static Language getSubtitleLanguage(Context context) {
		return getSavedLanguage(context);
	}

	public static void saveSubtitleLanguage(Context context, Language language) {
		put(context, SUBTITLE_LANGUAGE, language.code);
	}

	// endregion
	// region Reader text size (px), and the player's subtitle scale apart from it

	public static int getTextSize(Context context) {
		return prefs(context).getInt(TEXT_SIZE, DEFAULT_TEXT_SIZE);
	}

	public static int getFontSize(Context context) {
		return getTextSize(context);
	}

	/**
	 * setTextSize and setFontSize forward here, so all three write the one text size key.
	 */
	public static void saveTextSize(Context context, int size) {
		put(context, TEXT_SIZE, size);
	}

	public static void setTextSize(Context context, int size) {
		saveTextSize(context, size);
	}

	public static void setFontSize(Context context, int size) {
		saveTextSize(context, size);
	}

	public static int getTextScale(Context context) {
		// Kept under its own key, so changing the reader text size leaves the subtitle scale
		// alone.
		return prefs(context).getInt(TEXT_SCALE, DEFAULT_TEXT_SCALE);
	}

	public static void setTextScale(Context context, int scale) {
		put(context, TEXT_SCALE, scale);
	}

	// endregion
	// region Sign-in token ("" when signed out) and what the push registration was sent with

	public static String getToken(Context context) {
		return get(context, TOKEN);
	}

	public static void setToken(Context context, String token) {
		put(context, TOKEN, token);
	}

	public static void saveToken(Context context, String token) {
		setToken(context, token);
	}

	public static void setUserToken(Context context, String token) {
		setToken(context, token);
	}

	public static void clearToken(Context context, String token) {
		setToken(context, token);
	}

	/** The registration id was sent together with the sign-in token. */
	public static boolean isRegistrationStored(Context context) {
		// False until a write stores the flag.
		return prefs(context).getBoolean(REGISTRATION_SENT_SIGNED_IN, false);
	}

	/**
	 * setAutoLogin and setRemember write the same flag that isRegistrationStored reads.
	 */
	public static void setAutoLogin(Context context, boolean sent) {
		put(context, REGISTRATION_SENT_SIGNED_IN, sent);
	}

	public static void setRemember(Context context, boolean sent) {
		put(context, REGISTRATION_SENT_SIGNED_IN, sent);
	}

	/** The registration id was sent without a sign-in token. */
	public static boolean isRegistrationCleared(Context context) {
		return prefs(context).getBoolean(REGISTRATION_SENT_ANONYMOUS, false);
	}

	/**
	 * Writes the flag that isRegistrationCleared reads.
	 */
	public static void setLoggedIn(Context context, boolean sent) {
		put(context, REGISTRATION_SENT_ANONYMOUS, sent);
	}

	/** Forgets the session: the token and what the registration was sent with. */
	public static void clearSession(Context context) {
		// One editor removes all three keys in a single commit, so they disappear together; the
		// registration id is kept.
		prefs(context).edit().remove(TOKEN).remove(REGISTRATION_SENT_SIGNED_IN)
				.remove(REGISTRATION_SENT_ANONYMOUS).commit();
	}

	/** Settings are read from the preferences on each call, so nothing is loaded beforehand. */
	public static void prepare() {
	}

	// endregion
	// region Push registration and the app version

	public static String getRegistrationId(Context context) {
		return get(context, REGISTRATION_ID);
	}

	/** The app version the registration id was obtained with. */
	public static int getStoredVersion(Context context) {
		// Integer.MIN_VALUE when nothing is stored, which can never match the positive version
		// code that getAppVersion returns.
		return prefs(context).getInt(REGISTRATION_APP_VERSION, Integer.MIN_VALUE);
	}

	public static int getAppVersion(Context context) {
		return packageInfo(context).versionCode;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed, so this exception is rethrown unchecked
			// rather than handled.
			throw new IllegalStateException(e);
		}
	}

	// endregion
	// region Versions the server reports, and those installed

	/** The newest app version the server reported; the installed version until it reports one. */
	public static float getLatestAppVersion(Context context) {
		// The fallback is computed on every call, even when a value is stored, and
		// Float.parseFloat needs a numeric version name such as "2.1".
		return prefs(context).getFloat(LATEST_APP_VERSION, Float.parseFloat(packageInfo(context).versionName));
	}

	public static void setLatestAppVersion(Context context, float appVersion) {
		prefs(context).edit().putFloat(LATEST_APP_VERSION, appVersion).commit();
	}

	/** The content data version the server reported last. */
	public static String getCurrentVersion(Context context) {
		// Reads the data version the server reported, not the installed one, which getSavedVersion
		// reads.
		return get(context, LATEST_DATA_VERSION);
	}

	public static void setLatestVersion(Context context, String version) {
		put(context, LATEST_DATA_VERSION, version);
	}

	/** The content data version installed. */
	public static String getSavedVersion(Context context) {
		return get(context, INSTALLED_DATA_VERSION);
	}

	public static void storeVersion(Context context, String version) {
		put(context, INSTALLED_DATA_VERSION, version);
	}

	/** Called with the data version when no content category is left to update. */
	public static void saveInstalledDataVersion(Context context, String version) {
		storeVersion(context, version);
	}

	/** The activities version the server reported last. */
	public static String getCurrentDataVersion(Context context) {
		return get(context, LATEST_ACTIVITIES_VERSION);
	}

	public static void setLatestActivitiesVersion(Context context, String version) {
		put(context, LATEST_ACTIVITIES_VERSION, version);
	}

	/** The activities version whose per-language versions were fetched. */
	public static String getSavedDataVersion(Context context) {
		return get(context, INSTALLED_ACTIVITIES_VERSION);
	}

	/** The activities database version of one language. */
	public static String getSavedVersion(Context context, int languageCode) {
		// Overload keyed by language: code 11 reads "activities_version_11", and "" means no
		// version is stored for that language.
		return get(context, ACTIVITIES_VERSION + languageCode);
	}

	public static void setActivitiesVersion(Context context, String version, int languageCode) {
		put(context, ACTIVITIES_VERSION + languageCode, version);
	}

	public static void saveActivities(Context context, String version, int languageCode) {
		setActivitiesVersion(context, version, languageCode);
	}

	/** Newer activities wait on the server. */
	public static boolean isUpdateNeeded(Context context) {
		// False until the flag has been stored.
		return prefs(context).getBoolean(ACTIVITIES_UPDATE, false);
	}

	public static void setUpdateAvailable(Context context, boolean available) {
		put(context, ACTIVITIES_UPDATE, available);
	}

	public static void setActivitiesRefreshed(Context context, boolean available) {
		setUpdateAvailable(context, available);
	}

	// endregion
	// region Media download in progress

	/** "<media no>-<quality>" of the download in progress. */
	public static String getDownloadInfo(Context context) {
		return get(context, DOWNLOAD_INFO);
	}

	/** 0 audio, 1 video. */
	public static int getMediaType(Context context) {
		// Defaults to 0, audio.
		return prefs(context).getInt(MEDIA_TYPE, 0);
	}

	/** The system download id of the file "<media no>-<quality>", or -1. */
	public static long getDownloadId(Context context, String fileKey) {
		// -1 when no download id is stored for that file key.
		return prefs(context).getLong(DOWNLOAD_ID + fileKey, -1);
	}

	public static void setDownloadInfo(Context context, String fileKey) {
		put(context, DOWNLOAD_INFO, fileKey);
	}

	public static void setMediaType(Context context, int mediaType) {
		put(context, MEDIA_TYPE, mediaType);
	}

	public static void setDownloadId(Context context, String fileKey, long downloadId) {
		prefs(context).edit().putLong(DOWNLOAD_ID + fileKey, downloadId).commit();
	}

	// endregion
	// region The server every request goes to

	/** Scheme, host and port of the server, e.g. "http://localhost:8080". */
	public static String getServerAddress(Context context) {
		return prefs(context).getString(SERVER_ADDRESS, DEFAULT_SERVER_ADDRESS);
	}

	public static void setServerAddress(Context context, String address) {
		put(context, SERVER_ADDRESS, address);
	}

	// endregion
	// region What the sign-in page is told about this app

	/** The app's version name. */
	public static float getVersionName(Context context) {
		// The same float parse as getLatestAppVersion, so the version name must be numeric.
		return Float.parseFloat(packageInfo(context).versionName);
	}

	/** The platform's API level. */
	public static int getApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	/** The app id. */
	public static String getAppId() {
		return APP_ID;
	}

	/** The platform's version. */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	// endregion

	// region Sign-in from the ticketing screens

	/** The request code the ticketing screens read the sign-in result under. */
	private static final int SIGN_IN_REQUEST = 2356;
	/** Path of the sign-in page on the server. */
	private static final String SIGN_IN_PATH = "/login";

	/**
	 * refreshTicketing and onLoggedIn both only open the sign-in page; the screen that calls them
	 * is the one that receives the result.
	 */
	public static void refreshTicketing(ActivityTicketing activity) {
		startSignIn(activity);
	}

	public static void onLoggedIn(ActivityTicketingDetail activity) {
		startSignIn(activity);
	}

	/** Opens the sign-in page; its result (the token) comes back under SIGN_IN_REQUEST. */
	private static void startSignIn(Activity activity) {
		// Passes logout false, so existing cookies stay. The app id string is parsed back to 11,
		// and the release string must parse as a float: "8.1" works, while "4.4.2" throws
		// NumberFormatException. The token is "" when signed out.
		Intent intent = braneTorLogin.createIntent(activity, SIGN_IN_PATH,
				getLanguage(activity).getIsoCode(), getVersionName(activity), getApiLevel(),
				Integer.parseInt(getAppId()), Float.parseFloat(getOsVersion()),
				ufeab.uff65(activity), getToken(activity), false);
		// The result comes back to the calling ticketing activity's onActivityResult under request
		// code 2356.
		activity.startActivityForResult(intent, SIGN_IN_REQUEST);
	}

	// endregion
}
