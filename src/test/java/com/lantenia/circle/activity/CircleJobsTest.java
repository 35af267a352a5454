package com.lantenia.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The circle jobs (J9-J14) run as a user runs them, from the circle tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

	static CircleMainActivity home(int userId) {
		AppHost.backend();
		AppHost.signedIn(userId);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(AppHost.context(), CircleMainActivity.class);
		CircleMainActivity main = AppHost.launch(CircleMainActivity.class, launcher);
		main.findViewById(R.id.rl_cicle).performClick();
		AppHost.settle();
		return main;
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		AppHost.settle();
	}

	static void item(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
		AppHost.settle();
	}

	static boolean shows(Activity a, String text) {
		return AppHost.screenText(a).contains(text);
	}

	@Test
	public void browseCircles() {
		CircleMainActivity main = home(1);
		AppHost.waitFor(() -> shows(main, "篮球圈"));
		String text = AppHost.screenText(main);
		System.out.println("== circle home\n" + text);
		assertTrue(text.contains("跑步爱好者"));
		click(main, R.id.rl_all_circle);
		Activity all = AppHost.follow(main);
		AppHost.waitFor(() -> shows(all, "旅行"));
		System.out.println("== all circles\n" + AppHost.screenText(all));
		assertTrue(shows(all, "背包客"));
		AdapterView<?> grid = all.findViewById(R.id.interest_gridView);
		item(grid, 0);
		Activity sport = AppHost.follow(all);
		AppHost.waitFor(() -> shows(sport, "篮球圈"));
		System.out.println("== category\n" + AppHost.screenText(sport));
		assertEquals("运动健身圈子", ((android.widget.TextView) sport.findViewById(R.id.tv_top_title)).getText().toString());
		assertTrue(!shows(sport, "吃货联盟"));
		item(grid, grid.getCount() - 1);
		Activity cats = AppHost.follow(all);
		AppHost.waitFor(() -> shows(cats, "说走就走"));
		AdapterView<?> catList = cats.findViewById(android.R.id.list);
		item(catList, 2);
		Activity food = AppHost.follow(cats);
		AppHost.waitFor(() -> shows(food, "吃货联盟"));
		assertTrue(!shows(food, "篮球圈"));
	}
}
