package com.lantenia.circle.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.lantenia.circle.config.StoragePaths;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * App-wide helpers. Every preference getter/setter below, under whatever name, reads and writes
 * the one SharedPreferences file {@link #PREFS}. The first call that passes a Context keeps the
 * application Context for the calls that take none (device id, version name).
 */
public final class CircleUtils {
	static final String PREFS = "circle_config";
	private static Context appContext;

	private CircleUtils() {
	}

	static SharedPreferences prefs(Context context) {
		remember(context);
		return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	static void remember(Context context) {
		Context app = context.getApplicationContext();
		appContext = app != null ? app : context;
	}

	// ---- preference store: String values ----
	public static String getString(Context c, String key, String def) {
		return prefs(c).getString(key, def);
	}

	public static String getPreference(Context c, String key, String def) {
		return getString(c, key, def);
	}

	public static String getPref(Context c, String key, String def) {
		return getString(c, key, def);
	}

	public static String getSharedString(Context c, String key, String def) {
		return getString(c, key, def);
	}

	public static String getPrefString(Context c, String key, String def) {
		return getString(c, key, def);
	}

	public static String getConfigString(Context c, String key, String def) {
		return getString(c, key, def);
	}

	public static String getStringPref(Context c, String key, String def) {
		return getString(c, key, def);
	}

	public static String getPreferenceString(Context c, String key, String def) {
		return getString(c, key, def);
	}

	public static String getStringPreference(Context c, String key, String def) {
		return getString(c, key, def);
	}

	public static void putString(Context c, String key, String value) {
		prefs(c).edit().putString(key, value).apply();
	}

	public static void saveValue(Context c, String key, String value) {
		putString(c, key, value);
	}

	public static void putPref(Context c, String key, String value) {
		putString(c, key, value);
	}

	public static void putPreference(Context c, String key, String value) {
		putString(c, key, value);
	}

	public static void putPrefString(Context c, String key, String value) {
		putString(c, key, value);
	}

	// ---- preference store: int values ----
	public static int getInt(Context c, String key, int def) {
		return prefs(c).getInt(key, def);
	}

	public static int getPref(Context c, String key, int def) {
		return getInt(c, key, def);
	}

	public static int getSharedInt(Context c, String key, int def) {
		return getInt(c, key, def);
	}

	public static int getConfigInt(Context c, String key, int def) {
		return getInt(c, key, def);
	}

	public static int readIntPref(Context c, String key, int def) {
		return getInt(c, key, def);
	}

	public static int getIntPref(Context c, String key, int def) {
		return getInt(c, key, def);
	}

	public static int getPrefInt(Context c, String key, int def) {
		return getInt(c, key, def);
	}

	public static int getIntPreference(Context c, String key, int def) {
		return getInt(c, key, def);
	}

	public static void putInt(Context c, String key, int value) {
		prefs(c).edit().putInt(key, value).apply();
	}

	/** Stores an int (read back with the int getters, e.g. CoinToScoreRatio via getSharedInt). */
	public static void putString(Context c, String key, int value) {
		putInt(c, key, value);
	}

	public static void saveValue(Context c, String key, int value) {
		putInt(c, key, value);
	}

	public static void putPref(Context c, String key, int value) {
		putInt(c, key, value);
	}

	public static void putPreference(Context c, String key, int value) {
		putInt(c, key, value);
	}

	public static void saveConfigInt(Context c, String key, int value) {
		putInt(c, key, value);
	}

	// ---- image loader ----
	public static void initImageLoader(Context c) {
		remember(c);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
	}

	public static void init(Context c) {
		initImageLoader(c);
	}

	/** cache: keep in memory and on disk; cornerRadius: rounded corners in px, 0 for plain. */
	public static DisplayImageOptions getImageOptions(boolean cache, int cornerRadius) {
		return new DisplayImageOptions.Builder().cacheInMemory(cache).cacheOnDisk(cache)
				.displayer(cornerRadius > 0 ? new RoundedBitmapDisplayer(cornerRadius)
						: new SimpleBitmapDisplayer())
				.build();
	}

	public static DisplayImageOptions getDisplayOptions(boolean cache, int cornerRadius) {
		return getImageOptions(cache, cornerRadius);
	}

	public static DisplayImageOptions displayOptions(boolean cache, int cornerRadius) {
		return getImageOptions(cache, cornerRadius);
	}

	// ---- bitmaps and paths ----
	/** Decodes a local image file, subsampled so that it is not much larger than the screen. */
	public static Bitmap loadBitmap(Context c, String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		int max = Math.max(dm.widthPixels, dm.heightPixels);
		int sample = 1;
		while (max > 0 && Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= max) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	public static Bitmap getBitmap(Context c, String path) {
		return loadBitmap(c, path);
	}

	/** An emote of a downloaded emote package: its id is the image file path. */
	public static Bitmap getEmoteBitmap(Context c, String emotePath) {
		return loadBitmap(c, emotePath);
	}

	/** File path of a gallery/camera Uri: the path of a file Uri, else the MediaStore DATA column. */
	public static String getImagePath(Context c, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = c.getContentResolver().query(uri, proj, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(proj[0])) : null;
		} finally {
			cursor.close();
		}
	}

	public static String getPathFromUri(Context c, Uri uri) {
		return getImagePath(c, uri);
	}

	public static String getRealPath(Context c, Uri uri) {
		return getImagePath(c, uri);
	}

	public static String getRealPathFromUri(Context c, Uri uri) {
		return getImagePath(c, uri);
	}

	/** Local cache file of a voice URL: the cache dir plus the URL's last path segment. */
	public static String getLocalPath(Context c, String url) {
		return StoragePaths.cacheDir + url.substring(url.lastIndexOf('/') + 1);
	}

	// ---- sort letters ----
	/** Upper-case pinyin (no tones) of each Chinese character; other characters are kept (letters upper-cased). */
	public static String toPinyin(String name) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		for (char ch : name.toCharArray()) {
			String[] py = null;
			try {
				py = PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (Exception e) {
				// not convertible: kept as it is
			}
			sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(Character.toUpperCase(ch)));
		}
		return sb.toString();
	}

	public static String getPinyin(String name) {
		return toPinyin(name);
	}

	public static String getSortKey(String name) {
		return toPinyin(name);
	}

	public static String toSortKey(String name) {
		return toPinyin(name);
	}

	public static String toSortLetters(String name) {
		return toPinyin(name);
	}

	public static String toCatalogLetters(String name) {
		return toPinyin(name);
	}

	// ---- dates ----
	/**
	 * Display form of a date given in {@code pattern}: "HH:mm" today, "昨天 HH:mm" yesterday,
	 * "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". Unparsable text is returned unchanged.
	 */
	public static String formatDate(String date, String pattern) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		Date d;
		try {
			d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
		} catch (ParseException e) {
			return date;
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(d);
		String out;
		if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
			out = "yyyy-MM-dd HH:mm";
		} else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
			out = "HH:mm";
		} else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
			out = "昨天 HH:mm";
		} else {
			out = "MM-dd HH:mm";
		}
		return new SimpleDateFormat(out, Locale.getDefault()).format(d);
	}

	public static String formatTime(String date, String pattern) {
		return formatDate(date, pattern);
	}

	/** "HH:mm" of an hour and minute, e.g. 8, 5 -> "08:05". */
	public static String formatTime(int hour, int minute) {
		return String.format(Locale.US, "%02d:%02d", hour, minute);
	}

	// ---- device and app ----
	/** Settings.Secure.ANDROID_ID; without a known Context or id, a stable id made from the build fingerprint. */
	public static String getDevUniqueId() {
		String id = appContext == null ? null
				: Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id)) {
			id = UUID.nameUUIDFromBytes(String.valueOf(Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
		}
		return id;
	}

	public static String getImei() {
		return getDevUniqueId();
	}

	public static String getDeviceId() {
		return getDevUniqueId();
	}

	public static String getVersionName(Context c) {
		remember(c);
		return getVersionName();
	}

	public static String getVersionName() {
		if (appContext == null) {
			return "";
		}
		try {
			return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getScreenWidth(Context c) {
		return c.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isServiceRunning(Context c, String className) {
		ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	/** The install's referee code: application meta-data "refereeCode", "KangNing" when none is set. */
	public static String getRefereeCode(Context c) {
		try {
			ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData != null && ai.metaData.get("refereeCode") != null) {
				return String.valueOf(ai.metaData.get("refereeCode"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no meta-data: default below
		}
		return "KangNing";
	}

	// ---- request values ----
	/** URL-encodes a value (UTF-8) for use in a URL. */
	public static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return value;
		}
	}

	/** A phone number as sent in a contact upload: Base64 (UTF-8, no wrap) of the number. */
	public static String encodePhone(String phone) {
		return Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/** The request signature sent with password/SMS requests: the device's unique id. */
	public static String getSign() {
		return getDevUniqueId();
	}

	/** A pay password / SMS code is digits only (callers check the length of 6). */
	public static boolean isValidPwd(String pwd) {
		return pwd != null && pwd.matches("[0-9]+");
	}
}
