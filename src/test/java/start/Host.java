package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.AppSettings;

/**
 * The device's and the user's part around the app under Robolectric: it launches the activities
 * the app starts, keeps them as a back stack, hands results back, fires due alarms, and finds,
 * clicks, types into and prints the views of the screen on top. It does nothing the app should do.
 */
public final class Host {

	private static final class Entry {
		final ActivityController<? extends Activity> controller;
		final int requestCode;

		Entry(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	private final List<Entry> stack = new ArrayList<>();
	private StandInServer server;
	private final List<String> outside = new ArrayList<>();
	private int toastsSeen;

	public Host() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Starts the stand-in server and points the app's server setting at it. */
	public Host withServer() throws IOException {
		server = new StandInServer().start();
		AppSettings.setServerAddress(app(), server.getAddress());
		return this;
	}

	public StandInServer server() {
		return server;
	}

	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity. */
	public Host launch() {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(intent, -1);
	}

	public Host start(Intent intent, int requestCode) {
		Activity top = top();
		if (top != null) {
			controllerOfTop().pause().stop();
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
			stack.add(new Entry(controller, requestCode));
			controller.setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return settle();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	private ActivityController<? extends Activity> controllerOfTop() {
		return stack.get(stack.size() - 1).controller;
	}

	/** Runs what is due on the main thread, then does what the system would: start, finish, alarms. */
	public Host settle() {
		for (int round = 0; round < 50; round++) {
			ShadowLooper.idleMainLooper();
			if (!launchStarted() && !popFinished()) {
				break;
			}
		}
		return this;
	}

	/** Lets time pass: background threads run, and the main thread's clock moves on with them. */
	public Host waitFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				break;
			}
			long step = Math.min(50, left);
			try {
				Thread.sleep(step);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
			ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(step));
			fireDueAlarms();
			settle();
		}
		return settle();
	}

	private void fireDueAlarms() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
			long now = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP
					? System.currentTimeMillis() : android.os.SystemClock.elapsedRealtime();
			if (alarm.triggerAtTime <= now) {
				alarms.fireAlarm(alarm);
			}
		}
	}

	private boolean launchStarted() {
		ShadowApplication application = shadowOf(app());
		List<ShadowActivity.IntentForResult> started = new ArrayList<>();
		ShadowActivity.IntentForResult next;
		while ((next = application.getNextStartedActivityForResult()) != null) {
			started.add(0, next);
		}
		application.clearNextStartedActivities();
		for (ShadowActivity.IntentForResult intent : started) {
			ComponentName component = intent.intent.getComponent();
			if (component != null && component.getPackageName().equals(app().getPackageName())) {
				start(intent.intent, intent.requestCode);
			} else {
				outside.add(describe(intent.intent));
			}
		}
		return !started.isEmpty();
	}

	private boolean popFinished() {
		boolean popped = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			Entry entry = stack.get(i);
			Activity activity = entry.controller.get();
			if (!activity.isFinishing()) {
				continue;
			}
			boolean wasTop = i == stack.size() - 1;
			if (wasTop) {
				entry.controller.pause().stop();
			}
			entry.controller.destroy();
			stack.remove(i);
			popped = true;
			if (wasTop && !stack.isEmpty()) {
				Entry below = stack.get(stack.size() - 1);
				if (entry.requestCode >= 0) {
					ShadowActivity shadow = shadowOf(activity);
					shadowOf(below.controller.get()).callOnActivityResult(entry.requestCode,
							shadow.getResultCode(), shadow.getResultIntent());
				}
				below.controller.restart().resume();
			}
		}
		return popped;
	}

	// region What the user does

	/** The back key: a shown popup or dialog takes it first. */
	public Host back() {
		PopupWindow popup = popup();
		Dialog dialog = dialog();
		if (popup != null) {
			popup.dismiss();
		} else if (dialog != null) {
			dialog.onBackPressed();
		} else if (top() != null) {
			top().onBackPressed();
		}
		return settle();
	}

	public Host menu() {
		Activity top = top();
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		return settle();
	}

	/** Clicks a view, or the list row that shows it. */
	public Host click(String name) {
		View view = find(name);
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getAdapter().getItemId(position));
				return settle();
			}
		}
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		return settle();
	}

	/** A long press on a view, or on a row of a list. */
	public Host longClick(String name, int position) {
		View view = find(name);
		if (position >= 0) {
			AdapterView<?> list = (AdapterView<?>) view;
			list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position,
					list.getAdapter().getItemId(position));
		} else {
			view.performLongClick();
		}
		return settle();
	}

	/** Types a text into a field; "\n" stands for the Enter key's newline. */
	public Host type(String name, String text) {
		((EditText) find(name)).setText(text.replace("\\n", "\n"));
		return settle();
	}

	public Host item(String name, int position) {
		AdapterView<?> list = (AdapterView<?>) find(name);
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		return settle();
	}

	private static View row(AdapterView<?> list, int position) {
		int shown = position - list.getFirstVisiblePosition();
		if (shown >= 0 && shown < list.getChildCount()) {
			return list.getChildAt(shown);
		}
		return ((ListAdapter) list.getAdapter()).getView(position, null, list);
	}

	// endregion
	// region Finding and printing views

	/** The dialog shown over the screen on top; one of a closed screen went with it. */
	public Dialog dialog() {
		Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && onTop(dialog.getContext()) ? dialog : null;
	}

	public PopupWindow popup() {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		return popup != null && popup.isShowing() && onTop(popup.getContentView().getContext()) ? popup : null;
	}

	private boolean onTop(Context context) {
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context == top();
	}

	private List<View> roots() {
		List<View> roots = new ArrayList<>();
		if (popup() != null) {
			roots.add(popup().getContentView());
		}
		if (dialog() != null) {
			roots.add(dialog().getWindow().getDecorView());
		}
		if (top() != null) {
			roots.add(top().getWindow().getDecorView());
		}
		return roots;
	}

	/** The shown view with this id name, or else the one showing this text. */
	public View find(String name) {
		for (View root : roots()) {
			View found = find(root, name, true);
			if (found != null) {
				return found;
			}
		}
		for (View root : roots()) {
			View found = find(root, name, false);
			if (found != null) {
				return found;
			}
		}
		throw new IllegalArgumentException("no view " + name + " on the screen");
	}

	private static View find(View view, String name, boolean byId) {
		if (!view.isShown()) {
			return null;
		}
		if (byId ? name.equals(idName(view))
				: view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), name, byId);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String idName(View view) {
		int id = view.getId();
		if (id == View.NO_ID || (id >>> 24) == 0) {
			return null;
		}
		try {
			String name = view.getResources().getResourceEntryName(id);
			return (id >>> 24) == 0x7f ? name : "android:" + name;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The screen as text: the activity on top, then its shown views, a dialog, a popup, toasts. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Activity top = top();
		out.append("== ").append(top == null ? "(no activity: the app has closed)" : top.getClass().getSimpleName()).append('\n');
		if (top != null) {
			print(top.getWindow().getDecorView(), out, "  ");
		}
		if (dialog() != null) {
			out.append("-- dialog\n");
			print(dialog().getWindow().getDecorView(), out, "  ");
		}
		if (popup() != null) {
			out.append("-- popup\n");
			print(popup().getContentView(), out, "  ");
		}
		List<Toast> toasts = shadowOf(app()).getShownToasts();
		if (toastsSeen < toasts.size()) {
			toastsSeen = toasts.size();
			out.append("-- toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
		}
		for (String intent : outside) {
			out.append("-- sent outside the app: ").append(intent).append('\n');
		}
		outside.clear();
		return out.toString();
	}

	private static void print(View view, StringBuilder out, String indent) {
		if (!view.isShown()) {
			return;
		}
		String id = idName(view);
		String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : null;
		boolean plainGroup = view instanceof ViewGroup && id == null && !(view instanceof AdapterView);
		if (!plainGroup && (id != null || (text != null && !text.isEmpty()) || view instanceof ImageView)) {
			out.append(indent).append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
			if (text != null && !text.isEmpty()) {
				out.append(" \"").append(text).append('"');
			}
			if (view instanceof Checkable && ((Checkable) view).isChecked()) {
				out.append(" [checked]");
			}
			if (!view.isEnabled()) {
				out.append(" [disabled]");
			}
			out.append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			String inner = view instanceof AdapterView ? indent + "  " : indent;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (view instanceof AdapterView) {
					out.append(inner).append('[').append(((AdapterView<?>) view).getFirstVisiblePosition() + i).append("]\n");
				}
				print(group.getChildAt(i), out, inner + (view instanceof AdapterView ? "  " : ""));
			}
		}
	}

	private static String describe(Intent intent) {
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		Intent shown = inner != null ? inner : intent;
		StringBuilder out = new StringBuilder(String.valueOf(shown.getAction()));
		if (shown.getType() != null) {
			out.append(' ').append(shown.getType());
		}
		if (shown.getData() != null) {
			out.append(' ').append(shown.getData());
		}
		if (shown.getExtras() != null) {
			for (String key : shown.getExtras().keySet()) {
				out.append("\n     ").append(key).append(": ").append(shown.getExtras().get(key));
			}
		}
		return out.toString();
	}

	// endregion
}
