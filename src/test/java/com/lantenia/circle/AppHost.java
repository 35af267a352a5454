package com.lantenia.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantenia.circle.activity.CircleMainActivity;
import com.lantenia.circle.util.CircleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Does the host's part for the start and the job tests: backend up, screens launched as Android launches them. */
public final class AppHost {
	private AppHost() {
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the backend replacement (once) and puts its store back to the seed. */
	public static void backend() {
		Backend.start();
		Backend.reset();
	}

	/** Stores what a successful login stores, for a user of the backend's store. */
	public static void signedIn(int userId) {
		Context c = context();
		CircleUtils.saveValue(c, "token", Backend.store().token(userId));
		CircleUtils.saveValue(c, "userId", userId);
		CircleUtils.saveValue(c, "nickName", Backend.store().user(userId).get("nickName").getAsString());
	}

	/** The intent the launcher starts the app with. */
	public static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(context(), CircleMainActivity.class);
	}

	/** Launches an activity with the intent, through create/start/resume, and lets its work finish. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Launches the activity that the given one started last (as the system would). */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError(from.getLocalClassName() + " started no activity");
		}
		try {
			return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds, letting background tasks and the backend answer. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending background work and main-looper messages run for a short while. */
	public static void settle() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** The texts of the shown text views, top to bottom, one per line. */
	public static String screenText(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out, true);
		return out.toString();
	}

	/** The texts of the shown text views under the view, one per line; an empty one gives an empty line, no hint. */
	public static String texts(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out, false);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out, boolean hints) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			if (!hints || text.length() > 0) {
				out.append(text).append('\n');
			} else if (hint != null && hint.length() > 0) {
				out.append('[').append(hint).append("]\n");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out, hints);
			}
		}
	}

	/** The first view of the tree, the root first then depth first, that passes the test; null if none. */
	public static View find(View root, Predicate<View> test) {
		if (test.test(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first view of the type in the tree whose text is exactly this one (any of the type when text is null). */
	public static <T extends View> T find(View root, Class<T> type, String text) {
		return type.cast(find(root, v -> type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))));
	}

	/** The first text view in the tree showing exactly this text, shown or not. */
	public static TextView withText(View root, String text) {
		return find(root, TextView.class, text);
	}

	/** Clicks the first shown text view in the tree whose text is exactly the label and that takes the click. */
	public static boolean clickLabel(View root, String label) {
		return find(root, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()
				&& v.performClick()) != null;
	}

	/** Clicks the activity's view with this id and lets what it starts run for a while. */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Clicks the activity's view with this id and launches the activity it starts. */
	public static Activity open(Activity from, int id) {
		from.findViewById(id).performClick();
		return follow(from);
	}

	/** The text of the activity's text view with this id. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The list inside the pull-to-refresh list with this id. */
	public static ListView list(View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** The view tree of the dialog shown last. */
	public static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** The text of the latest toast, "null" when none was shown. */
	public static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** Saves what the activity's window shows as target/NAME.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
