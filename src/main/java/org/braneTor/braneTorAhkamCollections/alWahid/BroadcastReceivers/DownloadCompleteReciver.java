/*
 * Reacts to download-manager broadcasts for the one media download whose info is kept in app
 * settings. That info is split on '-' into an article id and a priority name. Its stored download
 * id is queried, and the cursor row's status sets the shared DownloadStatus flags. When the
 * download succeeded, the temporary '.download' file under the app's Media folder is renamed to
 * its final name, and the media summary activity opens for that article id. The cursor is closed
 * after this work whichever branch was taken.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.BroadcastReceivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.io.File;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

import unnamed.AppSettings;
import unnamed.Article;
import unnamed.DownloadStatus;
import unnamed.TicketStorage;

public class DownloadCompleteReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String downloadInfo = AppSettings.getDownloadInfo(context);
		// For example, info "42-MEDIUM" gives values[0] = "42" and values[1] = "MEDIUM". The code
		// below expects at least two parts, with a numeric first part, or parsing throws.
		String[] values = downloadInfo.split("-");
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		String action = intent.getAction();
		DownloadManager.Query query = new DownloadManager.Query();
		// Only the download recorded for the stored info is looked at.
		query.setFilterById(AppSettings.getDownloadId(context, downloadInfo));
		Cursor c = downloadManager.query(query);
		// Only ACTION_DOWNLOAD_COMPLETE gets past this test, so a notification click does nothing.
		if(!DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action) && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){
			// A cancelled download is skipped entirely and leaves every flag as it was.
			if(!DownloadStatus.cancelled){
				// With no matching row, the flags keep their earlier values, and the rename below
				// is still decided by whatever completed already holds.
				if(c.moveToFirst()){
					int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
					c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
					if(status ==  DownloadManager.STATUS_SUCCESSFUL){
						DownloadStatus.inProgress = false;
						DownloadStatus.completed = true;
					}
					else if (status == DownloadManager.STATUS_FAILED){
						DownloadStatus.inProgress = false;
						DownloadStatus.completed = false;
					}
					else if (status == DownloadManager.STATUS_PAUSED){
						DownloadStatus.inProgress = false;
						DownloadStatus.completed = false;
					}
					else if (status == DownloadManager.STATUS_PENDING){
						DownloadStatus.inProgress = false;
						DownloadStatus.completed = false;
					}
				}
				int id = Integer.parseInt(values[0]);
				// Any priority name other than the three listed stays LOW.
				Article.Priority priority = Article.Priority.LOW;
				if(values[1].equals("LOW"))
					priority = Article.Priority.LOW;
				else if(values[1].equals("MEDIUM"))
					priority = Article.Priority.MEDIUM;
				else if(values[1].equals("HIGHT"))
					priority = Article.Priority.HIGHT;
				int type = AppSettings.getMediaType(context);
				// Media type 0 gives ".mp3" and 1 gives ".mp4"; any other type leaves no
				// extension.
				String extension = "";
				switch(type){
					case 0: extension = ".mp3"; break;
					case 1: extension = ".mp4"; break;
				}
				// For id 42 with media type 0, this is
				// "<appDataPath>Media/42-<priority>.mp3.download", and the new name is the same
				// without ".download".
				String fileName = TicketStorage.getAppDataPath(context)+ "Media/" + id + "-" + priority.toString() + extension + ".download";
				String newFileName = TicketStorage.getAppDataPath(context)+ "Media/" + id + "-" + priority.toString() + extension;
				File fl = new File(fileName);
				// Only a successful download is renamed and opened. The summary activity then opens
				// whether or not the rename succeeds.
				if(DownloadStatus.completed){
					fl.renameTo(new File(newFileName));
					Intent intentMediaPlayer = new Intent(context, ActivityMediaSummary.class);
					intentMediaPlayer.putExtra("news_id", id);
					// The context here is a receiver's context, not an activity's, so Android
					// requires a new task to start the activity.
					intentMediaPlayer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentMediaPlayer);
				}
			}
		}
		c.close();
	}
}
