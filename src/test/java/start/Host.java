/*
 * Plays the device and the user around the app under Robolectric. start takes each activity
 * through its lifecycle and pushes it on the stack. settle then repeats rounds: it idles the main
 * looper and does what the app asked for, starting activities, popping finished ones with their
 * results, loading pages a WebView asked for, and finishing downloads and surfaces, until a round
 * finds no work. Every user action finds views across the popup, the dialog and the top activity
 * and ends with settle, so callers always see a quiet screen. One Browser and one Device last as
 * long as the Host, so page state and seen downloads carry over from call to call.
 */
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
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	/**
	 * One slot of the back stack: the controller that drives the activity's lifecycle, and the
	 * request code whose result goes to the activity below when this one finishes; a negative code
	 * means no result.
	 */
	private static final class Entry {
		final ActivityController<? extends Activity> controller;
		final int requestCode;
		/** Started (not finished in onCreate), and resumed: on top and shown. */
		boolean started;
		boolean resumed;

		Entry(ActivityController<? extends Activity> controller, int requestCode) {
			this.controller = controller;
			this.requestCode = requestCode;
		}
	}

	/**
	 * The bottom of the stack comes first, and the last entry is top().
	 */
	private final List<Entry> stack = new ArrayList<>();
	private StandInServer server;
	/**
	 * Descriptions of intents aimed at other packages; the next screen() prints them once and
	 * clears the list.
	 */
	private final List<String> outside = new ArrayList<>();
	/**
	 * How many toasts screen() has already reported, so each new toast is printed only once.
	 */
	private int toastsSeen;
	private final Browser browser = new Browser();
	private final Device device = new Device();

	public Host() {
		// External storage is reported as mounted from the moment a Host is made.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Starts the stand-in server and points the app's server setting at it. */
	public Host withServer() throws IOException {
		// The server picks its own port, and getAddress reads it back for the app's setting.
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

	/** Starts an activity; one that finishes in onCreate gets its create and, in settle, its destroy only. */
	public Host start(Intent intent, int requestCode) {
		// The activity being covered is paused and stopped, and Device forgets its surfaces,
		// before the new activity is created.
		for (Entry entry : stack) {
			if (entry.resumed) {
				device.hide(entry.controller.get());
				entry.controller.pause().stop();
				entry.resumed = false;
			}
		}
		// Media info is registered before the new activity's onCreate, so a player it prepares
		// there finds the info.
		device.describeMedia();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Entry entry = new Entry(Robolectric.buildActivity(type, intent), requestCode);
			stack.add(entry);
			// An activity that finishes in onCreate gets no start or resume; it stays on the stack
			// until popFinished destroys it during settle.
			if (!entry.controller.create().get().isFinishing()) {
				// topActivityResumed marks the new activity as the one on top.
				entry.controller.start().postCreate(null).resume().visible().topActivityResumed(true);
				entry.started = entry.resumed = true;
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// settle runs what the new activity posted and starts anything it asked for in turn.
		return settle();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** Runs what is due on the main thread, then does what the system would: start, finish, alarms. */
	public Host settle() {
		// At most 50 rounds, so an app that keeps starting or finishing things cannot hang the
		// host. The checks short-circuit: a round that started an activity skips the other steps,
		// and the next round idles the looper first. The loop ends when a round finds no work in
		// any step.
		for (int round = 0; round < 50; round++) {
			ShadowLooper.idleMainLooper();
			if (!launchStarted() && !popFinished() && !(top() != null && server != null
					&& browser.follow(top().getWindow().getDecorView(), server.getAddress()))
					&& !device.settle(top())) {
				break;
			}
		}
		return this;
	}

	/** Lets time pass: background threads run, and the main thread's clock moves on with them. */
	public Host waitFor(long millis) {
		// the main thread's clock moves on by all of millis, however long settling takes
		for (long left = millis; left > 0; left -= 50) {
			// Time passes in steps of 50 ms, the last one shorter: 120 ms gives 50, 50 and 20.
			long step = Math.min(50, left);
			try {
				// A real sleep lets background threads, such as those talking to the server, make
				// progress while the looper's clock is moved on.
				Thread.sleep(step);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
			// The main looper's clock moves on by the same step, so delayed posts and the download
			// delay come due.
			ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(step));
			// No frames are drawn here, so each shown view's computeScroll is called to let
			// scrollers, such as a pager's, reach their end.
			for (View root : roots()) {
				computeScroll(root);
			}
			fireDueAlarms();
			settle();
		}
		// The final settle also covers a millis of 0 or less, where the loop never runs.
		return settle();
	}

	/** A drawn frame's part that nothing draws here: each shown view computes its scroll (a pager settles on its page). */
	private static void computeScroll(View view) {
		// A hidden view and everything under it are skipped.
		if (view.isShown()) {
			view.computeScroll();
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				computeScroll(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private void fireDueAlarms() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		// The list is copied first, because firing an alarm can change the scheduled alarms.
		for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
			// RTC alarms are compared with wall-clock time and all other types with
			// elapsedRealtime, which matches the clock each type counts in.
			long now = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP
					? System.currentTimeMillis() : android.os.SystemClock.elapsedRealtime();
			if (alarm.triggerAtTime <= now) {
				alarms.fireAlarm(alarm);
			}
		}
	}

	/**
	 * Takes every activity start the app asked for since the last round. Each one goes to the
	 * front of the list, which reverses the order the shadow hands them out. Starts in the app's
	 * own package are started with their request code, and all others are only recorded for
	 * screen(). Returns true when any start was taken.
	 */
	private boolean launchStarted() {
		ShadowApplication application = shadowOf(app());
		List<ShadowActivity.IntentForResult> started = new ArrayList<>();
		ShadowActivity.IntentForResult next;
		while ((next = application.getNextStartedActivityForResult()) != null) {
			started.add(0, next);
		}
		// Whatever is left is cleared, so no start is taken again in a later round.
		application.clearNextStartedActivities();
		for (ShadowActivity.IntentForResult intent : started) {
			ComponentName component = intent.intent.getComponent();
			// An intent without a component, or one for another package, is never started here;
			// its description appears in the next screen().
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
		// The walk goes from the top down, so removing an entry does not shift the entries still
		// to be checked.
		for (int i = stack.size() - 1; i >= 0; i--) {
			Entry entry = stack.get(i);
			Activity activity = entry.controller.get();
			if (!activity.isFinishing()) {
				continue;
			}
			// Only the closing of the top entry hands a result to the one below and resumes it; a
			// finishing entry deeper in the stack is just destroyed.
			boolean wasTop = i == stack.size() - 1;
			if (entry.resumed) {
				entry.controller.pause().stop();
			}
			entry.controller.destroy();
			stack.remove(i);
			popped = true;
			if (wasTop && !stack.isEmpty()) {
				Entry below = stack.get(stack.size() - 1);
				// A negative request code, as launch and start(intent, -1) give, means no result
				// is delivered.
				if (entry.requestCode >= 0) {
					ShadowActivity shadow = shadowOf(activity);
					shadowOf(below.controller.get()).callOnActivityResult(entry.requestCode,
							shadow.getResultCode(), shadow.getResultIntent());
				}
				// An entry that finished in onCreate was never started, so it is not restarted;
				// the loop reaches it next and destroys it.
				if (below.started && !below.resumed) {
					below.controller.restart().resume();
					below.resumed = true;
				}
			}
		}
		return popped;
	}

	// region What the user does

	/** The back key: a shown popup or dialog takes it first. */
	public Host back() {
		// Both are looked up first: a popup takes the back key before a dialog, and the activity
		// gets it only when neither is shown.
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

	/** A tap outside the shown popup: its window gets the touch as ACTION_OUTSIDE. */
	public Host outside() {
		long now = android.os.SystemClock.uptimeMillis();
		// The event lies at -1,-1, outside every view, and goes to the popup's root view.
		popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, -1, -1, 0));
		return settle();
	}

	public Host menu() {
		Activity top = top();
		// A key down and a key up are both sent, so a handler listening for either one sees the
		// key.
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		return settle();
	}

	/** Clicks a view, or the list row that shows it. */
	public Host click(String name) {
		// A web page on top takes the click first when it has a button with this text.
		if (page() != null && page().click(name)) {
			return settle();
		}
		View view = find(name);
		// Walks up the parents while they are views; a view inside a list row is clicked as that
		// row, through the list's item click with the row's position and id, and not through the
		// view's own listener.
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getAdapter().getItemId(position));
				return settle();
			}
		}
		View target = view;
		// Climbs to the nearest clickable ancestor, as a tap on a child reaches a clickable
		// parent; target keeps the found view for the touch fallback.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		if (view.isClickable()) {
			// a disabled view takes no tap
			if (view.isEnabled()) {
				view.performClick();
			}
		} else {
			// nothing there takes a click: the tap goes to the screen (Activity.onTouchEvent)
			touch(target.getRootView(), target, MotionEvent.ACTION_DOWN, 0.5f);
			touch(target.getRootView(), target, MotionEvent.ACTION_UP, 0.5f);
		}
		return settle();
	}

	/** Lets the screen be drawn (laid out) before a finger lands on the view. */
	private static void drawn(View view) {
		// The looper advances in 16 ms frames, at most ten, until the view is laid out, so its
		// size and position are real before a touch is aimed at it.
		for (int frame = 0; frame < 10 && (view.isLayoutRequested() || !view.isLaidOut()); frame++) {
			ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(16));
		}
	}

	/** Where on a seek bar (a fraction of its width) its thumb stands at this progress. */
	private static float across(SeekBar bar, float progress) {
		// Example: width 200, padding 10 on each side, max 100: the track is 180 wide, and
		// progress 50 gives (10 + 0.5 × 180) / 200 = 0.5.
		int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		return (bar.getPaddingLeft() + progress / bar.getMax() * track) / bar.getWidth();
	}

	/** A touch on the view at this fraction of its width (half its height), sent through root. */
	private static void touch(View root, View view, int action, float across) {
		drawn(view);
		int[] at = new int[2];
		int[] rootAt = new int[2];
		view.getLocationInWindow(at);
		root.getLocationInWindow(rootAt);
		long now = android.os.SystemClock.uptimeMillis();
		// Coordinates are taken relative to root: the view's window position minus root's, plus
		// the fraction of the view's width and half its height.
		MotionEvent event = MotionEvent.obtain(now, now, action, at[0] - rootAt[0] + across * view.getWidth(),
				at[1] - rootAt[1] + view.getHeight() / 2f, 0);
		root.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A long press on a view, or on a row of a list. */
	public Host longClick(String name, int position) {
		View view = find(name);
		// With a row number, name must name the list itself; its item long-click listener is
		// called directly with the row view from row().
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
		// A web page on top takes the text first when its form has a field with this name.
		if (page() != null && page().type(name, text)) {
			return settle();
		}
		View field = find(name);
		if (field instanceof SeekBar) {
			// a seek bar: the user drags its thumb to the position TEXT (of its max)
			SeekBar bar = (SeekBar) field;
			drawn(bar);
			// A drag from where the thumb stands now to the new progress: the down lands at the
			// current progress, and the move and up land at TEXT. On max 100, TEXT 30 aims at 30%
			// along the track.
			touch(bar, bar, MotionEvent.ACTION_DOWN, across(bar, bar.getProgress()));
			touch(bar, bar, MotionEvent.ACTION_MOVE, across(bar, Float.parseFloat(text)));
			touch(bar, bar, MotionEvent.ACTION_UP, across(bar, Float.parseFloat(text)));
			return settle();
		}
		((EditText) field).setText(text.replace("\\n", "\n"));
		return settle();
	}

	public Host item(String name, int position) {
		AdapterView<?> list = (AdapterView<?>) find(name);
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		return settle();
	}

	/** A quick swipe across the middle of a view: the finger travels half its width, left or right. */
	public Host swipe(String name, boolean toRight) {
		View view = find(name);
		// The finger goes from a quarter to three quarters of the width, or back, with the move at
		// the midpoint after 50 ms and the up after 100 ms. A right swipe on a view 400 wide goes
		// 100, 200, 300.
		float y = view.getHeight() / 2f;
		float from = view.getWidth() * (toRight ? 0.25f : 0.75f);
		float to = view.getWidth() * (toRight ? 0.75f : 0.25f);
		long down = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, to, y, 0));
		return settle();
	}

	private static View row(AdapterView<?> list, int position) {
		// A row on screen is taken from the list's children; a row scrolled out of view is made
		// new by the adapter with no view to reuse. With the first visible position at 5, position
		// 7 is child 2.
		int shown = position - list.getFirstVisiblePosition();
		if (shown >= 0 && shown < list.getChildCount()) {
			return list.getChildAt(shown);
		}
		return ((ListAdapter) list.getAdapter()).getView(position, null, list);
	}

	// endregion
	// region Finding and printing views

	/**
	 * The dialog shown last over the screen on top (one shown earlier comes up again when it
	 * closes); one of a closed screen went with it.
	 */
	public Dialog dialog() {
		List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		// The newest shown dialog comes first; dismissed dialogs and those of an activity that is
		// not on top are skipped.
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog dialog = shown.get(i);
			if (dialog.isShowing() && onTop(dialog.getContext())) {
				return dialog;
			}
		}
		return null;
	}

	public PopupWindow popup() {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		// Only the latest popup is considered, and only while it is showing and belongs to the top
		// activity.
		return popup != null && popup.isShowing() && onTop(popup.getContentView().getContext()) ? popup : null;
	}

	private boolean onTop(Context context) {
		// Unwraps context wrappers, such as a dialog's themed context, until it reaches an
		// Activity or a context that wraps nothing; only the top activity matches.
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context == top();
	}

	private List<View> roots() {
		// The order is popup, then dialog, then activity, so find and computeScroll reach what
		// lies on top first.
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
		// Every root is searched by id name before any root is searched by text, so an id match
		// anywhere wins over a text match in a popup.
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
		// A hidden view and everything under it are never found.
		if (!view.isShown()) {
			return null;
		}
		// A text match needs the whole text to be equal, and the first match in depth-first order
		// wins.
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

	/**
	 * Returns the resource entry name of an id: an id of the app's package, with 0x7f in its top
	 * byte, comes back as it is, and one of any other package gets the prefix android:. Ids with a
	 * zero top byte, such as generated ones, and ids the resources cannot name give null.
	 */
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
		// The heading line names the top activity's class, or says the app has closed when the
		// stack is empty.
		out.append("== ").append(top == null ? "(no activity: the app has closed)" : top.getClass().getSimpleName()).append('\n');
		if (top != null) {
			print(top.getWindow().getDecorView(), out, "  ");
		}
		if (page() != null) {
			page().print(out);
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
		// Only the latest toast is printed, once, even when several were shown since the last
		// screen; toastsSeen jumps to the full count.
		if (toastsSeen < toasts.size()) {
			toastsSeen = toasts.size();
			out.append("-- toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
		}
		for (String intent : outside) {
			out.append("-- sent outside the app: ").append(intent).append('\n');
		}
		// The list is cleared, so each outside intent is printed once.
		outside.clear();
		return out.toString();
	}

	private static void print(View view, StringBuilder out, String indent) {
		if (!view.isShown()) {
			return;
		}
		String id = idName(view);
		String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : null;
		// A group without an app id only holds other views: it is not printed itself, though its
		// children are. Lists are always printed, so their rows appear.
		boolean plainGroup = view instanceof ViewGroup && (id == null || id.startsWith("android:"))
				&& !(view instanceof AdapterView);
		// A view with no id and no text is skipped, except an ImageView, which is always printed.
		if (!plainGroup && (id != null || (text != null && !text.isEmpty()) || view instanceof ImageView)) {
			out.append(indent).append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
			if (text != null && !text.isEmpty()) {
				out.append(" \"").append(text).append('"');
			}
			if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
				out.append(" [page ").append(((ViewPager) view).getCurrentItem() + 1).append(" of ")
						.append(((ViewPager) view).getAdapter().getCount()).append(']');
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
					// Each list child is headed by its adapter position, the first visible
					// position plus its index: [5] for the first child when the list is scrolled
					// to 5.
					out.append(inner).append('[').append(((AdapterView<?>) view).getFirstVisiblePosition() + i).append("]\n");
				}
				print(group.getChildAt(i), out, inner + (view instanceof AdapterView ? "  " : ""));
			}
		}
	}

	private static String describe(Intent intent) {
		// When the intent carries another in EXTRA_INTENT, as a chooser does, the inner intent is
		// described.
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

	// region The browser's part: under Robolectric a WebView loads no page

	/** The web page shown on top, when a WebView of the screen on top shows one and no dialog covers it. */
	public Browser page() {
		WebView view = browser.view;
		// A page counts only while its WebView is shown in the top activity and no dialog or popup
		// covers it; otherwise clicks and typing go to the views.
		return view != null && browser.url != null && view.isShown() && onTop(view.getContext()) && dialog() == null
				&& popup() == null ? browser : null;
	}

	/**
	 * What a browser does for a WebView of the screen on top: when the app asks it to load a page
	 * (its last loaded URL changes), fetches the page, shows its texts and form, takes what the user
	 * types into the form's fields, posts the form when its button is clicked, gives the Set-Cookie
	 * cookies to CookieManager, follows redirects, and tells the view's WebViewClient that the page
	 * started and finished. No more.
	 */
	public static final class Browser {
		/**
		 * Each match is either a tag (group 1 is the slash of a closing tag, group 2 the tag name,
		 * group 3 its attributes) or a run of text (group 4).
		 */
		private static final Pattern PART = Pattern.compile("<(/?)(\\w+)([^>]*)>|([^<]+)");
		/**
		 * Only double-quoted attributes are read.
		 */
		private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

		private WebView view;
		/** The address the app asked the view to load last. */
		private String requested;
		/** The page's own address (after redirects). */
		private String url;
		/** What the page shows, in order: {"text", text}, {"field", name, type} or {"button", text}. */
		private final List<String[]> parts = new ArrayList<>();
		/**
		 * Maps each field name to its current value, in page order, which is also the order the
		 * form is sent in.
		 */
		private final Map<String, String> fields = new LinkedHashMap<>();
		private String action;
		private String method;

		public String url() {
			return url;
		}

		/**
		 * Loads the page of the stand-in server (at address) a WebView under root was asked for
		 * last; false when there is no new one.
		 */
		boolean follow(View root, String address) {
			WebView asked = webView(root);
			String last = asked == null ? null : shadowOf(asked).getLastLoadedUrl();
			// Only URLs of the given server or of the app's assets are loaded. The same view
			// asking again for the URL it already loaded is not a new page, and that is what lets
			// settle's loop end.
			if (last == null || !(last.startsWith(address + "/") || last.startsWith("file:///android_asset/"))
					|| (asked == view && last.equals(requested))) {
				return false;
			}
			view = asked;
			requested = last;
			open(last, "GET", null);
			return true;
		}

		boolean type(String name, String text) {
			if (!fields.containsKey(name)) {
				return false;
			}
			fields.put(name, text);
			return true;
		}

		/** Clicks the form's button with this text: the form is sent. */
		boolean click(String text) {
			for (String[] part : parts) {
				if (part[0].equals("button") && part[1].equals(text)) {
					StringBuilder form = new StringBuilder();
					for (Map.Entry<String, String> field : fields.entrySet()) {
						// Names and values are form-encoded in UTF-8, so a value "a b" is sent as
						// a+b.
						form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8))
								.append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
					}
					// A form without an action goes to the page's own URL, and a relative action
					// is resolved against that URL.
					String target = resolve(url, action == null ? url : action);
					if ("post".equalsIgnoreCase(method)) {
						open(target, "POST", form.toString());
					} else {
						// A GET form replaces any query of its target with the fields.
						open(target.replaceFirst("\\?.*", "") + "?" + form, "GET", null);
					}
					return true;
				}
			}
			return false;
		}

		private void open(String address, String verb, String body) {
			// The client is told onPageStarted before the fetch and onPageFinished after the page
			// has been read.
			WebViewClient client = shadowOf(view).getWebViewClient();
			if (client != null) {
				client.onPageStarted(view, address, null);
			}
			String html;
			try {
				// The app's own pages: a WebView reads file:///android_asset/NAME from the app's assets.
				if (address.startsWith("file:///android_asset/")) {
					try (InputStream in = app().getAssets().open(android.net.Uri.decode(address.substring(22)))) {
						html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					}
				} else for (int hop = 0; ; hop++) {
					HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
					connection.setInstanceFollowRedirects(false);
					connection.setRequestMethod(verb);
					// The cookies CookieManager holds for this address, including those set by
					// earlier hops and pages, go with the request.
					String cookies = CookieManager.getInstance().getCookie(address);
					if (cookies != null) {
						connection.setRequestProperty("Cookie", cookies);
					}
					if (body != null) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						try (OutputStream out = connection.getOutputStream()) {
							out.write(body.getBytes(StandardCharsets.UTF_8));
						}
					}
					int code = connection.getResponseCode();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
							for (String cookie : header.getValue()) {
								CookieManager.getInstance().setCookie(address, cookie);
							}
						}
					}
					String location = connection.getHeaderField("Location");
					// A 3xx response with a Location is followed as a GET without a body, as after
					// posting a form; after ten hops the response itself is read.
					if (code / 100 == 3 && location != null && hop < 10) {
						address = resolve(address, location);
						verb = "GET";
						body = null;
						continue;
					}
					// An error response is read from the error stream, and a null stream gives an
					// empty page.
					try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
						html = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
					}
					break;
				}
			} catch (IOException e) {
				// A failed fetch still becomes a page that shows the exception, so the load
				// finishes and the client is told.
				html = "<body>" + e + "</body>";
			}
			// url is the address after redirects, and relative form actions are resolved against
			// it.
			url = address;
			read(html);
			if (client != null) {
				client.onPageFinished(view, address);
			}
		}

		/** Keeps the body's texts, its form's fields and button, and where the form goes. */
		private void read(String html) {
			parts.clear();
			fields.clear();
			action = null;
			method = null;
			// Reading starts at <body, so the head's texts are not shown; without a body tag the
			// whole text is read.
			int body = html.indexOf("<body");
			Matcher matcher = PART.matcher(body < 0 ? html : html.substring(body));
			boolean inButton = false;
			while (matcher.find()) {
				if (matcher.group(4) != null) {
					String text = unescape(matcher.group(4)).trim();
					if (!text.isEmpty()) {
						// Text inside a button tag becomes that button's label, which click()
						// matches.
						parts.add(new String[] { inButton ? "button" : "text", text });
					}
					continue;
				}
				String tag = matcher.group(2).toLowerCase(Locale.ROOT);
				boolean opens = matcher.group(1).isEmpty();
				Map<String, String> attributes = new LinkedHashMap<>();
				for (Matcher a = ATTRIBUTE.matcher(matcher.group(3)); a.find(); ) {
					attributes.put(a.group(1).toLowerCase(Locale.ROOT), unescape(a.group(2)));
				}
				if (tag.equals("button")) {
					// The opening button tag sets inButton and the closing tag clears it; nested
					// buttons are not tracked.
					inButton = opens;
				} else if (tag.equals("form") && opens) {
					action = attributes.get("action");
					method = attributes.get("method");
				} else if (tag.equals("input") && attributes.containsKey("name")) {
					// Only inputs with a name become fields, starting with their value attribute
					// or with empty text.
					fields.put(attributes.get("name"), attributes.getOrDefault("value", ""));
					parts.add(new String[] { "field", attributes.get("name"), attributes.getOrDefault("type", "text") });
				}
			}
		}

		void print(StringBuilder out) {
			out.append("-- web page ").append(url).append('\n');
			for (String[] part : parts) {
				if (part[0].equals("field")) {
					String value = fields.get(part[1]);
					out.append("  field ").append(part[1]).append(" \"")
							.append(part[2].equals("password") ? value.replaceAll(".", "*") : value).append("\"\n");
				} else {
					out.append("  ").append(part[0].equals("button") ? "button " : "").append('"').append(part[1]).append("\"\n");
				}
			}
		}

		private static String resolve(String base, String address) {
			try {
				return new URL(new URL(base), address).toString();
			} catch (IOException e) {
				return address;
			}
		}

		private static String unescape(String text) {
			// &amp; is replaced last, so &amp;lt; becomes &lt; and not <.
			return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
					.replace("&amp;", "&");
		}

		private static WebView webView(View view) {
			// Returns the first shown WebView in depth-first order; a hidden WebView is skipped
			// without searching inside it.
			if (view instanceof WebView) {
				return view.isShown() ? (WebView) view : null;
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					WebView found = webView(group.getChildAt(i));
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}
	}

	// endregion
	// region The system's download manager and media player: under Robolectric the one downloads
	// nothing and the other decodes nothing

	/**
	 * What the device does for the app's downloads and playback. A request enqueued with the system
	 * download manager is fetched to its destination once DOWNLOAD_MILLIS of the main looper's time
	 * have passed since the host first saw it (the time a download takes: its progress dialog shows
	 * and can cancel it), then marked successful (failed when the fetch fails) and announced with
	 * ACTION_DOWNLOAD_COMPLETE and its EXTRA_DOWNLOAD_ID. Each file under the app's Media folder
	 * gets ShadowMediaPlayer's media info (MEDIA_MILLIS long) before an activity starts, and the
	 * callbacks of a SurfaceView are told surfaceCreated when it is shown (again after its screen was
	 * behind another). No more.
	 */
	static final class Device {
		/**
		 * The main-looper time, in ms, between first seeing a download and completing it.
		 */
		static final long DOWNLOAD_MILLIS = 1000;
		/**
		 * The duration, in ms, given to every media file: one minute.
		 */
		static final int MEDIA_MILLIS = 60_000;

		/** Download id to the looper time the host first saw it. */
		private final Map<Long, Long> downloadsSeen = new java.util.HashMap<>();
		/**
		 * Callbacks are kept by identity, so each callback object counts once whatever its equals
		 * says.
		 */
		private final java.util.Set<android.view.SurfaceHolder.Callback> surfacesShown =
				java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

		/** One round of the device's work; true when it did something the app may answer. */
		boolean settle(Activity top) {
			boolean finished = finishDownloads();
			// Downloads are always handled; surfaces are handled only when there is an activity on
			// top.
			return (top != null && showSurfaces(top.getWindow().getDecorView(), true)) || finished;
		}

		/** The screen went behind another: its surfaces are gone until it is shown again. */
		void hide(Activity activity) {
			showSurfaces(activity.getWindow().getDecorView(), false);
		}

		void describeMedia() {
			// Only files directly in the Media folder are covered; a missing folder makes
			// listFiles return null, and nothing is registered.
			java.io.File[] files = new java.io.File(unnamed.TicketStorage.getAppDataPath(app()) + "Media/").listFiles();
			for (java.io.File file : files == null ? new java.io.File[0] : files) {
				org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info =
						new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(MEDIA_MILLIS, 0);
				for (android.net.Uri uri : new android.net.Uri[] { android.net.Uri.parse(file.getPath()), android.net.Uri.fromFile(file) }) {
					org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
							org.robolectric.shadows.util.DataSource.toDataSource(app(), uri), info);
				}
			}
		}

		private boolean finishDownloads() {
			android.app.DownloadManager manager = (android.app.DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
			List<Long> pending = new ArrayList<>();
			// The query covers every download the manager knows; those neither successful nor
			// failed are pending.
			try (android.database.Cursor cursor = manager.query(new android.app.DownloadManager.Query())) {
				for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) {
					int status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));
					if (status != android.app.DownloadManager.STATUS_SUCCESSFUL && status != android.app.DownloadManager.STATUS_FAILED) {
						pending.add(cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID)));
					}
				}
			}
			long now = android.os.SystemClock.uptimeMillis();
			boolean finished = false;
			for (long id : pending) {
				// The first round that sees a download only records the time; the download
				// completes in a round at least DOWNLOAD_MILLIS later. A download seen at 5000
				// finishes in the first round at 6000 or after.
				Long seen = downloadsSeen.putIfAbsent(id, now);
				if (seen == null || now - seen < DOWNLOAD_MILLIS) {
					continue;
				}
				org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
				// A request without a destination counts as failed, with size -1.
				long size = request.getDestination() == null ? -1 : fetch(request.getUri().toString(), request.getDestination().getPath());
				request.setStatus(size < 0 ? android.app.DownloadManager.STATUS_FAILED : android.app.DownloadManager.STATUS_SUCCESSFUL);
				// On failure the sizes are set to 0, not -1.
				request.setTotalSize(Math.max(size, 0));
				request.setBytesSoFar(Math.max(size, 0));
				// The broadcast goes out after the status is set, so a receiver that queries the
				// manager sees the final state.
				app().sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
						.putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
				finished = true;
			}
			return finished;
		}

		/** The number of bytes fetched into the file, or -1. */
		private static long fetch(String address, String path) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return -1;
				}
				java.io.File file = new java.io.File(path);
				// The destination's parent folders are made before the copy.
				file.getParentFile().mkdirs();
				try (InputStream in = connection.getInputStream()) {
					// Files.copy returns the number of bytes written, which becomes the download's
					// size.
					return java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			} catch (IOException e) {
				return -1;
			}
		}

		/** Tells (or, shown false, forgets) the callbacks of the SurfaceViews under view; true when it told one. */
		private boolean showSurfaces(View view, boolean shown) {
			boolean told = false;
			// When hiding, a SurfaceView's callbacks are forgotten whether or not it is shown;
			// when showing, only a shown SurfaceView counts.
			if (view instanceof android.view.SurfaceView && (view.isShown() || !shown)) {
				org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
						shadowOf((android.view.SurfaceView) view).getFakeSurfaceHolder();
				// The callbacks are copied, since one of them may change the holder's list while
				// being told.
				for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
					if (!shown) {
						surfacesShown.remove(callback);
					} else if (surfacesShown.add(callback)) {
						callback.surfaceCreated(holder);
						told = true;
					}
				}
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					// told is true if any callback anywhere below this view was told.
					told |= showSurfaces(((ViewGroup) view).getChildAt(i), shown);
				}
			}
			return told;
		}
	}

	// endregion
}
