/*
 * List adapter over a ticket's messages. getView inflates or recycles a row, then fills in the
 * message text and an info line made from the responder and the date, both with digits in the app
 * language. The list is held by reference, so changes to it appear only after the adapter is told
 * that its data changed.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * The messages of a ticket's thread: each row shows the text, and below it who answered and when.
 * The user's own messages and the answers get different backgrounds.
 */
public final class MessageAdapter extends BaseAdapter {

	private final ActivityTicketingDetail activity;
	private final LayoutInflater inflater;
	private final ArrayList<TicketItem> messages;
	/**
	 * Loaded once per adapter and applied only to the message text view.
	 */
	private final Typeface typeface;

	public MessageAdapter(ActivityTicketingDetail activity, ArrayList<TicketItem> messages) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.messages = messages;
		this.typeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an id follows the position, not the message, when the list
		// changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only new rows are inflated and given the typeface. A recycled row keeps its views and
		// typeface, and its holder sits in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_row_ticket_message, parent, false);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.list_row_ticket_message_txt_text);
			holder.infoView = (TextView) convertView.findViewById(R.id.list_row_ticket_message_txt_info);
			holder.textView.setTypeface(typeface);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TicketItem message = messages.get(position);
		holder.textView.setText(LocalizedText.localize(activity, message.text));

		StringBuilder info = new StringBuilder();
		// Only portal answers name their responder; the user's own messages show just the date.
		if (message.type == UserType.portalUser && message.responder != null) {
			info.append(message.responder);
		}
		if (message.date != null) {
			if (info.length() > 0) {
				info.append("  ");
			}
			// Locale.US yields Latin digits, which localize then converts. Example: a portal
			// answer with both a responder and a date shows the name, two spaces and the date.
			// With neither, info stays empty and the line is hidden.
			info.append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(message.date));
		}
		holder.infoView.setText(LocalizedText.localize(activity, info.toString()));
		holder.infoView.setVisibility(info.length() > 0 ? View.VISIBLE : View.GONE);

		// Set on every bind, because a recycled row may still carry the other type's color.
		convertView.setBackgroundResource(message.type == UserType.portalUser
				? R.color.ticket_message_answer : R.color.ticket_message_user);
		return convertView;
	}

	static final class ViewHolder {
		TextView textView;
		TextView infoView;
	}
}
