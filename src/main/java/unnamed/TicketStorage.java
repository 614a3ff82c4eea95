/*
 * File helpers for the app's storage folder: joining split assets, copying, reading, deleting and
 * formatting sizes. The class also acts as the list callback that fills ActivityTicketing's group
 * list. getAppDataPath picks external storage when it is writable and the internal data directory
 * otherwise; SearchDatabase builds its database paths from it. As with the other list callback,
 * reset must come before onListLoaded so the dialog dismissed is the one being shown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class TicketStorage implements ListLoadCallback<TicketSummary> {
  private ProgressDialog progressDialog;
  private ActivityTicketing ticketing;


  public TicketStorage(ActivityTicketing ticketing) {
    this.ticketing = ticketing;
    this.progressDialog = new ProgressDialog(ActivityTicketing.getActivity(ticketing));
  }

  public TicketStorage() {
  }

  /**
   * Writes asset parts packName.0, packName.1 and so on from assetPackPath into the single file
   * targetPath plus packName. For example, packName dbs with assetPackPath DBs/ reads DBs/dbs.0,
   * then DBs/dbs.1. targetPath must end with a separator because the name is appended directly.
   * When external storage is not mounted, nothing is written at all; a missing part 0 leaves an
   * empty output file.
   */
  public static void copyAssetsToStorage(Context context, String targetPath, String assetPackPath,
                                         String packName) throws IOException {
    byte[] buffer = new byte[1024];
    int packID = 0;
    InputStream in = null;
    if (isExternalStorageMounted()) {
      File dir = new File(targetPath);
      if (!dir.isDirectory()) {
        dir.mkdirs();
      }
      OutputStream out = new FileOutputStream(new File(targetPath + packName));
      // the numbered parts are appended until the next part cannot be opened
      while (true) {
        try {
          in = context.getAssets().open(assetPackPath + packName + "." + packID);
        } catch (Exception e) {
          out.close();
          if (in != null) {
            in.close();
          }
          return;
        }
        int read;
        try {
          while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
            out.flush();
          }
        } catch (IOException e) {
          // A read error closes the output and rethrows, while the finally block still closes the
          // current part.
          out.close();
          throw e;
        } finally {
          in.close();
        }
        // Moves on to the next numbered part after the current one is fully copied.
        packID++;
      }
    }
  }

  /**
   * Any exception from the state query counts as not mounted.
   */
  private static synchronized boolean isExternalStorageMounted() {
    try {
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
        return true;
      } else {
        return false;
      }
    } catch (Exception ignored) {
      return false;
    }
  }

  /**
   * The result always ends with a slash, so callers append names such as DBs/ directly.
   */
  public static String getAppDataPath(Context context) {
    if (isExternalStorageWritable()) {
      return Environment.getExternalStorageDirectory().getAbsolutePath() + "/braneTorProject/" +
             context.getPackageName() + "/";
    } else {
      return Environment.getDataDirectory().getAbsolutePath() + "/braneTorProject/" +
             context.getPackageName() + "/";
    }
  }

  /**
   * Only MEDIA_MOUNTED counts as writable. A read-only mount returns false, which sends
   * getAppDataPath to the internal data directory.
   */
  private static boolean isExternalStorageWritable() {
    boolean mExternalStorageAvailable;
    boolean mExternalStorageWriteable;
    String state = Environment.getExternalStorageState();

    if (Environment.MEDIA_MOUNTED.equals(state)) {
      mExternalStorageAvailable = mExternalStorageWriteable = true;
    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
      mExternalStorageAvailable = true;
      mExternalStorageWriteable = false;
    } else {
      mExternalStorageAvailable = mExternalStorageWriteable = false;
    }
    return mExternalStorageAvailable && mExternalStorageWriteable;
  }

  /**
   * A path that does not exist counts as deleted and returns true.
   */
  public static boolean deleteFile(String path) {
    return new File(path).exists() ? new File(path).delete() : true;
  }

  @Override
  public final void reset() {
    // Unlike TicketGroupLoader.reset, this leaves the add button as it is; onListLoaded shows it
    // after a successful load.
    progressDialog = ActivityTicketing.showProgress(
        ticketing, ActivityTicketing.getActivity(ticketing).getResources().getString(R.string.GettingData),
        ActivityTicketing.getActivity(ticketing).getResources().getString(R.string.TicketList));
  }

  @Override
  public final void onListLoaded(boolean success, ApiModels.ApiResult.ResultCode errorCode,
                                 ArrayList<TicketSummary> list) {
    if (success) {
      if (errorCode == ApiModels.ApiResult.ResultCode.success) {
        // The group list is cleared first, so each load replaces its contents rather than adding
        // to them; LIST mode and the add button follow.
        ActivityTicketing.getTicketGroups(ticketing).clear();
        ActivityTicketing.getTicketGroups(ticketing).addAll(list);
        ActivityTicketing.updateAdapter(ticketing, ActivityTicketing.DisplayMode.LIST);
        ActivityTicketing.getAddButton(ticketing).setVisibility(View.VISIBLE);

        progressDialog.dismiss();

      }
    } else {
      switch (errorCode) {
        // An authentication error wipes the saved token and asks the user to log in again, leaving
        // the activity open.
        case authentication_error:
          progressDialog.dismiss();
          AppSettings.saveToken(ActivityTicketing.getActivity(ticketing), "");
          ActivityTicketing.promptLogin(ticketing);
          break;
        // unSuccess and all other failure codes close the activity and show a server connection
        // error toast.
        case unSuccess:
          progressDialog.dismiss();
          ticketing.finish();
          Toast.makeText(ActivityTicketing.getActivity(ticketing),
                         ActivityTicketing.getActivity(ticketing).getResources().getString(R.string.Serverconnectionerror),
                         Toast.LENGTH_SHORT).show();
          break;
        default:
          progressDialog.dismiss();
          ticketing.finish();
          Toast.makeText(ActivityTicketing.getActivity(ticketing),
                         ActivityTicketing.getActivity(ticketing).getResources().getString(R.string.Serverconnectionerror),
                         Toast.LENGTH_SHORT).show();
          break;
      }
    }
  }

  /**
   * Returns false when src is missing, or when any copy step throws after closing the streams that
   * were opened. dst must contain a '/', because the parent folder is taken from the text before
   * its last slash and created if absent. Without one, lastIndexOf gives -1 and substring throws
   * before the try.
   */
  public static boolean copyFile(String src, String dst) {
    InputStream in = null;
    OutputStream out = null;
    File file = new File(src);
    if (!file.exists()) {
      return false;
    }
    String dir = dst.substring(0, dst.lastIndexOf("/"));
    file = new File(dir);
    if (!file.isDirectory()) {
      file.mkdirs();
    }
    try {
      in = new FileInputStream(src);
      out = new FileOutputStream(dst);

      byte[] buffer = new byte[1024];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      out.flush();
      in.close();
      out.close();
    } catch (Exception e) {
      e.printStackTrace();
      try {
        if (in != null) in.close();
        if (out != null) out.close();
      } catch (IOException ignored) {
      }
      return false;
    }
    return true;
  }

  /**
   * Every line gets a trailing newline, so the result ends with one even if the file does not, and
   * an empty file gives "". A missing file throws from FileReader before the try.
   */
  public static String readFile(String src) throws IOException {
    BufferedReader in;
    File file = new File(src);
    StringBuilder text = new StringBuilder();
    in = new BufferedReader(new FileReader(file));
    try {
      String line;
      while ((line = in.readLine()) != null) {
        text.append(line);
        text.append('\n');
      }
    } finally {
      in.close();
    }
    return text.toString();
  }

  /**
   * Thresholds are decimal while divisors are binary. So 1500 passes the 1000 threshold and prints
   * 1500/1024 as 1.5 KB, and 1000000 prints as 1.0 MB. The zero threshold for B catches every
   * non-negative size, so 0 gives 0.0 B; negative sizes throw.
   */
  public static String formatFileSize(long size) {
    String hrSize = "";

    final long tb, gb, mb, kb, b;
    tb = 1000000000000L;
    gb = 1000000000L;
    mb = 1000000L;
    kb = 1000L;
    b = 0L;

    String values[] = new String[]{"TB", "GB", "MB", "KB", "B"};
    long thresholds[] = new long[]{tb, gb, mb, kb, b};
    long divider[] = new long[]{1099511627776L, 1073741824L, 1048576L, 1024L, 1L};

    if (size < 0L) {
      throw new IllegalArgumentException("Invalid file size: " + size);
    }

    for (int i = 0; i < 5; i++) {
      if (size >= thresholds[i]) {
        hrSize = formatSize(size, divider[i], values[i]);
        break;
      }
    }

    return hrSize;
  }

  private static String formatSize(long size, long divider, String unitName) {
    // A divisor of 1 skips the division. Locale.getDefault means the decimal separator follows the
    // device locale.
    double result = divider > 1 ? (double) size / (double) divider : (double) size;
    return String.format(Locale.getDefault(), "%.1f %s", result, unitName);
  }
}
