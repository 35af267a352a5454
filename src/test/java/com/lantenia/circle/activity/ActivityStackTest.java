package com.lantenia.circle.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {
	@Test
	public void tracksTheCurrentActivityByLocalNameAndFinishesAll() {
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityStack.addActivity(first);
		ActivityStack.addActivity(second);
		ActivityStack.setCurrentActivity(second);
		assertTrue(ActivityStack.isCurrentActivity(second.getLocalClassName()));
		assertFalse(ActivityStack.isCurrentActivity("activity.ChatActivity"));
		ActivityStack.clearCurrentActivity();
		assertFalse(ActivityStack.isCurrentActivity(second.getLocalClassName()));
		ActivityStack.finishAll();
		assertTrue(first.isFinishing() && second.isFinishing());
	}
}
