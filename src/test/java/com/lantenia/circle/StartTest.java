package com.lantenia.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lantenia.circle.activity.CircleMainActivity;
import com.lantenia.circle.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the app as the launcher does and shows the first screen a person sees. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheLoginScreen() throws Exception {
		AppHost.backend();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(AppHost.context(), CircleMainActivity.class);
		CircleMainActivity main = AppHost.launch(CircleMainActivity.class, launcher);
		Activity screen = AppHost.follow(main);
		String text = AppHost.screenText(screen);
		System.out.println("== " + screen.getLocalClassName() + "\n" + text + "== screenshot: "
				+ AppHost.screenshot(screen, "start").getPath());
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class, screen.getClass());
		assertEquals("用户验证", ((TextView) screen.findViewById(R.id.tv_top_title)).getText().toString());
		assertNotNull(screen.findViewById(R.id.et_chk_mobilePhone));
	}
}
