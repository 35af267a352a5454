package com.lantenia.circle.widget;

import static com.lantenia.circle.AppHost.find;
import static com.lantenia.circle.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lantenia.circle.util.AudioRecorder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Object> calls = new ArrayList<Object>();

	private final View.OnClickListener record = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			calls.add(v.getTag() == null ? v : v.getTag());
		}
	};

	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void alertButtonRunsItsListenerThenCloses() {
		new CustomAlertDialog(activity).builder(false).setTitle("提示").setMsg("是否确定")
				.setPositiveButton("确定", record).setNegativeButton("取消", record).show();
		Dialog dialog = shownDialog();
		assertTrue(CustomAlertDialog.isShowing);
		View ok = withText(dialog.getWindow().getDecorView(), "确定");
		ok.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, calls.size());
		assertSame(ok, calls.get(0));
		assertFalse(dialog.isShowing());
		assertFalse(CustomAlertDialog.isShowing);

		new CustomAlertDialog(activity).builder(false).setPositiveButton("确定", record)
				.setNegativeButton("取消", record).show();
		dialog = shownDialog();
		withText(dialog.getWindow().getDecorView(), "取消").performClick();
		assertEquals(2, calls.size());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void editDialogHandsTheTypedTextThroughTheTag() {
		new EditDialog(activity).builder().setTitle("修改昵称").setEditText("old")
				.setPositiveButton("确定", record).setNegativeButton("取消", null).show();
		Dialog dialog = shownDialog();
		find(dialog.getWindow().getDecorView(), EditText.class, null).setText("new name");
		withText(dialog.getWindow().getDecorView(), "确定").performClick();
		assertEquals("new name", calls.get(0).toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void emptyLayoutSwitchesBetweenEmptyAndErrorAndRetries() {
		PullToRefreshListView list = new PullToRefreshListView(activity);
		EmptyLayout emptyLayout = new EmptyLayout(activity, list);
		emptyLayout.setEmptyMessage("没有任何圈子");
		emptyLayout.setErrorMessage("网络超时");
		emptyLayout.setErrorButtonClickListener(record);
		View overlay = list.getRefreshableView().getEmptyView();
		View retry = withText(overlay, "重试");

		emptyLayout.showEmpty();
		assertEquals(View.VISIBLE, withText(overlay, "没有任何圈子").getVisibility());
		assertEquals(View.GONE, retry.getVisibility());

		emptyLayout.showError();
		assertEquals(View.VISIBLE, withText(overlay, "网络超时").getVisibility());
		assertEquals(View.VISIBLE, retry.getVisibility());
		retry.performClick();
		assertEquals(1, calls.size());

		emptyLayout.showEmpty();
		assertEquals(View.GONE, retry.getVisibility());
	}

	@Test
	public void aProgressDialogCancelledByBackLetsItsFinishedActivityGo() {
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		QrProgressDialog.showProgressDialog(screen.get(), "加载中，请稍后");
		shownDialog().cancel();
		WeakReference<Activity> gone = new WeakReference<Activity>(screen.get());
		screen.pause().stop().destroy();
		screen = null;
		// Robolectric remembers the last dialog shown; only the app's own references are left after this
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 20 && gone.get() != null; i++) {
			System.gc();
			SystemClock.sleep(50);
		}
		assertNull(gone.get());
	}

	private static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0));
	}

	@Test
	public void recordButtonReportsTheFileOfAHeldPressOnly() {
		RecordButton button = new RecordButton(activity, null);
		button.setAudioRecord(new AudioRecorder());
		button.setRecordListener(new RecordButton.RecordListener() {
			@Override
			public void recordEnd(String filePath) {
				calls.add(filePath);
			}
		});
		touch(button, MotionEvent.ACTION_DOWN);
		SystemClock.sleep(2000);
		touch(button, MotionEvent.ACTION_UP);
		assertEquals(1, calls.size());
		assertTrue(calls.get(0).toString().endsWith(".amr"));

		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_UP);
		assertEquals(1, calls.size());
	}
}
