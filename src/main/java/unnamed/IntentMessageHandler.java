/*
 * Handles messages on the looper's thread: each message's payload is cast to an Intent and added
 * to the owner's intents collection.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class IntentMessageHandler extends Handler {
	private GcmClientProvider owner;

	IntentMessageHandler(GcmClientProvider owner, Looper looper) {
    super(looper);
		this.owner = owner;
  }

	@Override
	public final void handleMessage(Message msg) {
		final Intent intent = (Intent) msg.obj;
		owner.intents.add(intent);
	}
}
