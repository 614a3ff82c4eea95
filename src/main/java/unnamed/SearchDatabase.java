/*
 * Opens SQLite databases kept in the DBs/ folder under the app data path and runs raw queries on
 * them. It also forwards loaded search results to the search activity. openDatabase first calls
 * ensureDatabaseExists, which unpacks the bundled archive from assets into DBs/ when the file is
 * missing; a name starting with "activities-" is never unpacked and fails instead. The static open
 * and query methods are synchronized on the class, so only one runs at a time across threads.
 * Failures are thrown as DatabaseException through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySearch;

public final class SearchDatabase implements LoadCallback {
  ActivitySearch searchActivity;

  public SearchDatabase(ActivitySearch searchActivity) {
    this.searchActivity = searchActivity;
  }

  public SearchDatabase() {
  }

  /**
   * Returns true when the file is already there or after unpacking. Unpacking joins the numbered
   * asset parts into DBs/zip/dbs, extracts that archive into DBs/, then deletes the joined
   * archive. Any exception along the way is logged and gives false.
   */
  private static boolean ensureDatabaseExists(Context context, String databaseName) {
    try {
      TicketStorage.getAppDataPath(context);
      if (!(new File(TicketStorage.getAppDataPath(context) + "DBs/" + databaseName).exists())) {
        if (databaseName.startsWith("activities-")) {
          return false;
        }
        TicketStorage.copyAssetsToStorage(context, TicketStorage.getAppDataPath(context) + "DBs/" + "zip/",
                                              "DBs/", "dbs");
        ZipExtractor extractor = new ZipExtractor(TicketStorage.getAppDataPath(context) + "DBs/" +
                                                                    "zip/" + "dbs",
                                                                    TicketStorage.getAppDataPath(context) + "DBs/");
        extractor.extract();
        new File(TicketStorage.getAppDataPath(context) + "DBs/" + "zip/" + "dbs").delete();
        return true;
      } else {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public static synchronized SQLiteDatabase openDatabase(Context context, String databaseName,
                                                         int openFlags) {
    if (!ensureDatabaseExists(context, databaseName)) {
      // sneakyThrow lets the DatabaseException escape without a throws clause; its return value is
      // never reached.
      throw sneakyThrow(new DatabaseException(databaseName));
    }
    SQLiteDatabase db = null;
    try {
      // NO_LOCALIZED_COLLATORS keeps the LOCALIZED collator from being set up. If opening fails,
      // the error is only logged and null is returned.
      db = SQLiteDatabase.openDatabase(
          (TicketStorage.getAppDataPath(context) + "DBs/") + databaseName,
          null, openFlags | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return db;
  }

  @Override
  public final void onLoaded(boolean success, ArrayList<ListItem> resultList) {
    if (success) {
      // Results are posted to the activity's UI thread; a failed load is dropped without any
      // notice.
      searchActivity.runOnUiThread(new SearchResultRunnable(this, resultList));
    }
  }

  public static synchronized Cursor rawQuery(SQLiteDatabase database,
                                             String sql) {
    try {
      return database.rawQuery(sql, null);
    } catch (Exception e) {
      e.printStackTrace();
      // The database's string form becomes the exception message, and the SQL error itself is only
      // logged.
      throw sneakyThrow(new DatabaseException(String.valueOf(database)));
    }
  }

  public static synchronized Cursor rawQueryFormatted(SQLiteDatabase database,
                                                      String sql,
                                                      Object... args) {
    // Locale.ENGLISH keeps numbers in ASCII digits whatever the device locale, so %d with 12
    // always puts 12 into the SQL.
    String formattedSql = String.format(Locale.ENGLISH, sql, args);
    return rawQuery(database, formattedSql);
  }

  public static StringHolder getDatabaseVersion(Context context,
                                                CategoryHelper.Category category,
                                                Language language) {
    StringHolder result = new StringHolder();
    SQLiteDatabase database = null;
    try {
      database = openDatabase(context, CategoryHelper.getArticleCode(category, language), SQLiteDatabase.OPEN_READONLY);
    } catch (DatabaseException e) {
      e.printStackTrace();
      // the callers handle a missing database by catching this
      throw e;
    }
    // Sorting by version in descending order with LIMIT 1 picks the highest version row in the
    // info table.
    Cursor cursor = rawQuery(database, "SELECT version FROM info ORDER BY VERSION DESC LIMIT 1");
    if (cursor.isBeforeFirst()) {
      cursor.moveToFirst();
    }
    result.value = cursor.getString(0);
    cursor.close();
    database.close();
    return result;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
