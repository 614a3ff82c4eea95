/*
 * Keeps the ticket detail's send button enabled only while the message field holds text, checking
 * again after every edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;

public final class MessageTextWatcher implements TextWatcher{

	private ActivityTicketingDetail detail;
	
	public MessageTextWatcher(ActivityTicketingDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any character, even a single space, counts as text and enables sending.
		if(s.toString().equalsIgnoreCase("")){
			ActivityTicketingDetail.getSendButton(detail).setEnabled(false);
		}
		else{
			ActivityTicketingDetail.getSendButton(detail).setEnabled(true);
		}
	}

}
