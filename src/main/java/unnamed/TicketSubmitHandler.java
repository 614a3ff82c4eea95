/*
 * Two roles: a static router that turns a content link into the matching detail activity, and a
 * callback for a ticket-detail screen that shows a progress dialog in reset() and closes it from
 * onCountLoaded(). reset() must run first, as every dismiss goes through the dialog it stores. The
 * no-argument constructor leaves the activity null, which reset() and onCountLoaded() then pass
 * on.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityNewsDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityRecomendationItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class TicketSubmitHandler implements CountLoadCallback {

	private ProgressDialog progressDialog;
	private ActivityTicketingDetail activity;

	public TicketSubmitHandler(ActivityTicketingDetail parent) {

		activity = parent;
	}

	public TicketSubmitHandler() {}

	/**
	 * The host picks which path segments hold the media id and content id: segments 2 and 3 on the
	 * site hosts, 0 and 1 on the deep-link host; both go through toEnglishDigits before use. For
	 * path segments 60 and 12 on the deep-link host, ActivityIsteftaItem opens with extra no = 12.
	 */
	public static boolean handleUri(Uri uri, Activity activity) {
		boolean valid = true;
		try {
		if (uri != null) {
			String mediaId = "";
			int contentId = 0;
			List<String> segments = uri.getPathSegments();

			if (uri.getHost().equals("site.example") || uri.getHost().equals("www.site.example")) {
				mediaId = LocalizedText.toEnglishDigits(segments.get(2));
				contentId = Integer.parseInt(LocalizedText.toEnglishDigits(segments.get(3)));
			} else if (uri.getHost().equals("deeplink.example")) {
				mediaId = LocalizedText.toEnglishDigits(segments.get(0));
				contentId = Integer.parseInt(LocalizedText.toEnglishDigits(segments.get(1)));
			} else {
				return false;
			}

			// Media ids 59 and 59_6 open the same fatwa screen with different categories, 65 and
			// 24 pass the id as news_id, the rest as no; an unmatched id returns false.
			if (mediaId.equals("59")) {
				Intent intent = new Intent(activity, ActivityFatwaItem.class);
				intent.putExtra("FATWA_TYPE", FatwaDetail.Category.FATWA);
				intent.putExtra("no", contentId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			} else if (mediaId.equals("59_6")) {
				Intent intent = new Intent(activity, ActivityFatwaItem.class);
				intent.putExtra("FATWA_TYPE", FatwaDetail.Category.MANASEK);
				intent.putExtra("no", contentId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			} else if (mediaId.equals("60")) {
				Intent intent = new Intent(activity, ActivityIsteftaItem.class);
				intent.putExtra("no", contentId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			} else if (mediaId.equals("61")) {
				Intent intent = new Intent(activity, ActivityRecomendationItem.class);
				intent.putExtra("no", contentId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			} else if (mediaId.equals("65")) {
				Intent intent = new Intent(activity, ActivityNewsDetail.class);
				intent.putExtra("news_id", contentId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			} else if (mediaId.equals("24")) {
				Intent intent = new Intent(activity, ActivityMediaSummary.class);
				intent.putExtra("news_id", contentId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				activity.startActivity(intent);
			} else {
				valid = false;
			}
		}

		} catch (Exception e) {
			valid = false;
		}

		// Missing segments, a null host or a non-numeric id open nothing and count as not handled.
		return valid;
	}

	@Override
	public final void reset() {
		// Dialog texts come from the SendingData and NewTicket string resources.
		progressDialog = ActivityTicketingDetail.showProgress(activity,
				ActivityTicketingDetail.getSelf(activity).getResources().getString(R.string.SendingData),
				ActivityTicketingDetail.getSelf(activity).getResources().getString(R.string.NewTicket));
	}

	@Override
	public final void onCountLoaded(boolean success, ResultCode result, int ticketId) {
		if (success) {
			// Only the result code success dismisses the dialog here.
			if (result == ResultCode.success) {
				// The new-ticket state is cleared, the returned id becomes the parent, tickets
				// reload from it and the message box is emptied.
				ActivityTicketingDetail.clearNewTicket(activity);
				activity.parentId = ticketId;
				activity.loadTickets(ticketId, ActivityTicketingDetail.getDefaultCount(), ActivityTicketingDetail.getDefaultId());
				ActivityTicketingDetail.getMessageText(activity).setText("");
				progressDialog.dismiss();
			}
		} else {
			// An authentication error clears the saved token and shows the logged-out state but
			// keeps the screen open; every other failure closes it and shows a connection-error
			// toast.
			switch (result) {
			case authentication_error:
				progressDialog.dismiss();
				AppSettings.setUserToken(ActivityTicketingDetail.getSelf(activity), "");
				ActivityTicketingDetail.showNotLoggedIn(activity);
				break;
			case unSuccess:
				progressDialog.dismiss();
				activity.finish();
				Toast.makeText(ActivityTicketingDetail.getSelf(activity),
						ActivityTicketingDetail.getSelf(activity).getResources().getString(R.string.Serverconnectionerror),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				progressDialog.dismiss();
				activity.finish();
				Toast.makeText(ActivityTicketingDetail.getSelf(activity),
						ActivityTicketingDetail.getSelf(activity).getResources().getString(R.string.Serverconnectionerror),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
