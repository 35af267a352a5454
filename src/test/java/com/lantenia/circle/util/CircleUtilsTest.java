package com.lantenia.circle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lantenia.circle.config.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CircleUtilsTest {
	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void aValueWrittenUnderOneNameIsReadUnderTheOthers() {
		CircleUtils.saveValue(ctx, "token", "t-1");
		assertEquals("t-1", CircleUtils.getPreference(ctx, "token", ""));
		assertEquals("t-1", SharedPreferencesUtil.getString(ctx, "token", ""));
		assertEquals("t-1", CommonUtils.getPrefString(ctx, "token", ""));

		CircleUtils.putPref(ctx, "userId", 42);
		assertEquals(42, PreferenceUtils.getInt(ctx, "userId", 0));
		assertEquals(42, PreferenceUtil.getInt(ctx, "userId", 0));
		assertEquals(42, CircleUtils.getSharedInt(ctx, "userId", 0));

		CircleUtils.putInt(ctx, "noPush_beginHour", 23);
		assertEquals(23, CircleUtils.readIntPref(ctx, "noPush_beginHour", 22));
		assertEquals(8, PreferenceUtils.getInt(ctx, "noPush_endHour", 8));
	}

	@Test
	public void coinToScoreRatioWrittenWithPutStringIsReadAsInt() {
		CircleUtils.putString(ctx, "CoinToScoreRatio", 10);
		assertEquals(10, CircleUtils.getSharedInt(ctx, "CoinToScoreRatio", 0));
	}

	@Test
	public void notificationSwitchesAreOneStoreAndDefaultToOn() {
		assertTrue(SettingUtils.getBoolean(ctx, "messgeVibrate", true));
		BoolPrefs.putBoolean(ctx, "messgeVoice", false);
		assertFalse(SettingUtils.getBoolean(ctx, "messgeVoice", true));
		assertFalse(BoolPrefs.getPrefBoolean(ctx, "messgeVoice", true));
	}

	@Test
	public void sortLettersArePinyinInUpperCase() {
		assertEquals("ZHANGSAN", CircleUtils.toSortKey("张三"));
		assertEquals("L", CircleUtils.getPinyin("李四").substring(0, 1));
		assertEquals("LVBU", CircleUtils.getSortKey("吕布"));
		assertEquals("TOM", CircleUtils.toPinyin("Tom"));
		assertEquals("1", CircleUtils.toSortLetters("1号").substring(0, 1));
	}

	@Test
	public void chatDatesAndQuietHours() {
		assertEquals("08:05", CircleUtils.formatTime(8, 5));
		assertEquals("2001-02-03 04:05", CircleUtils.formatDate("2001-02-03 04:05:06", PATTERN));
		Date now = new Date();
		String today = new SimpleDateFormat(PATTERN, Locale.getDefault()).format(now);
		assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now),
				CircleUtils.formatTime(today, PATTERN));
		assertEquals("not a date", CircleUtils.formatDate("not a date", PATTERN));
	}

	@Test
	public void chatTextAndRequestValues() {
		assertEquals(StoragePaths.cacheDir + "v1.amr",
				CircleUtils.getLocalPath(ctx, "upload/voice/v1.amr"));
		assertEquals("a+b%26c%2F", CircleUtils.encode("a b&c/"));
		assertEquals("", ActivityUtils.processText(null));
		assertTrue(CircleUtils.isValidPwd("012345"));
		assertFalse(CircleUtils.isValidPwd("12a456"));
	}
}
