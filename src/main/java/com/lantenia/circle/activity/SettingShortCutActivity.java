/*
 * Shortcut settings screen with one toggle per home-screen shortcut titled 求助, 健康 or 服务, checked
 * when the launcher already holds a favorite with that title. To find existing shortcuts it looks
 * for the launcher's settings content provider in three steps: first by a generic permission, then
 * by the default home app's package, then by a guess based on API level. It then queries that
 * provider's favorites table by title. Shortcuts are added and removed through launcher install
 * and uninstall broadcasts, and toggle changes go to the listener classes given this activity.
 */
package com.lantenia.circle.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lantenia.circle.R;

import java.util.List;

public class SettingShortCutActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private ImageButton backButton;
	private ToggleButton helpToggle;
	private ToggleButton healthToggle;
	private ToggleButton serviceToggle;

	/**
	 * 获取launcher的Authority
	 */
	private static String getLauncherAuthority(Context context, String strPermission) {

		// Returns the first provider authority, in installed-package order, whose read or write
		// permission equals strPermission and which contains ".launcher.settings". An empty
		// permission, a null package list, no match or any exception all yield "".
		if (TextUtils.isEmpty(strPermission)) {
			return "";
		}

		try {
			List<PackageInfo> listPackages = context.getPackageManager().getInstalledPackages(8);
			if (listPackages == null) {
				return "";
			}

			// Packages whose providers array is null are skipped rather than treated as an error.
			for (PackageInfo p : listPackages) {
				ProviderInfo[] arrProviders = p.providers;
				if (arrProviders == null) {
					continue;
				}

				for (ProviderInfo i : arrProviders) {
					if (strPermission.equals(i.readPermission)
							|| strPermission.equals(i.writePermission)) {
						if (!TextUtils.isEmpty(i.authority)) {
							if (i.authority.contains(".launcher.settings")) {
								return i.authority;
							}
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 删除快捷方式
	 * 
	 * @param
	 *            shortcutClass 快捷方式对应的Activity
	 */
	public static void removeShortcut(Context context, String strShortCutName, Class<?> shortcutClass) {

		// The shortcut to remove is identified by its display name plus a MAIN/LAUNCHER intent
		// aimed at shortcutClass.
		Intent addShortcutIntent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, strShortCutName);
		Intent returnIntent = new Intent();
		returnIntent.setClass(context, shortcutClass);

		returnIntent.setAction(Intent.ACTION_MAIN);
		returnIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, returnIntent);
		context.sendBroadcast(addShortcutIntent);
	}

	/**
	 * 添加快捷方式
	 */
	static void addShortcut(SettingShortCutActivity activity, String strShortCutName, int iconResId,
			Class<?> shortcutClass, String showType) {

		Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// false asks the launcher not to add a second shortcut with the same name.
		installIntent.putExtra("duplicate", false);
		installIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, strShortCutName);
		installIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity.getApplicationContext(), iconResId));
		Intent launchIntent = new Intent(activity.getApplicationContext(), shortcutClass);
		launchIntent.setAction(Intent.ACTION_MAIN);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// CLEAR_TOP: if the target activity is already in the task, the activities above it are
		// cleared when the shortcut is used.
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The target activity receives showType as a string extra when it is started from this
		// shortcut.
		launchIntent.putExtra("showType", showType);
		installIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
		activity.sendBroadcast(installIntent);
	}

	/**
	 * 查询是否有快捷方式
	 */
	private static boolean hasShortcut(Context context, String strShortCutName) {

		String strUrl = "";
		boolean bResult = false;
		// A null context or an empty name returns false without querying any provider.
		if (context == null || TextUtils.isEmpty(strShortCutName)) {
			return bResult;
		}

		// com.android.launcher2.settings
		// com.android.launcher.settings
		String strAuthority = getLauncherAuthority(context, "com.android.launcher.permission.READ_SETTINGS");

		Cursor cursor = null;
		// Fallback when no provider carries the generic permission: look for one guarded by the
		// default home app's own permission. For example, package x gives
		// "x.permission.READ_SETTINGS".
		if (strAuthority == null || strAuthority.trim().equals("")) {
			Intent it = new Intent(Intent.ACTION_MAIN);
			it.addCategory(Intent.CATEGORY_HOME);
			ResolveInfo ri = context.getPackageManager().resolveActivity(it, 0); // 获取默认启动
			String strCurrentLauncher = "";

			if (ri != null && ri.activityInfo != null) {

				// A resolved package of "android" means no default launcher is set, so the prefix
				// stays empty.
				if (ri.activityInfo.packageName.equals("android")) {
					// 没有设置默认的启动器
					strCurrentLauncher = "";
				} else {
					strCurrentLauncher = ri.activityInfo.packageName;
				}
			}

			strAuthority = getLauncherAuthority(context, strCurrentLauncher + ".permission.READ_SETTINGS");
		}

		// 没有获取的launcher，根据版本来设置不同的uri
		if (TextUtils.isEmpty(strAuthority)) {
			// Last resort when no provider was found: below API level 8 the older launcher
			// authority is assumed, otherwise the launcher2 one.
			if (Build.VERSION.SDK_INT < 8) {
				strAuthority = "com.android.launcher.settings";
			} else {
				strAuthority = "com.android.launcher2.settings";
			}
		}

		strUrl = "content://" + strAuthority + "/" + "favorites?notify=true";
		Log.d("111",strUrl);

		ContentResolver resolver = context.getContentResolver();
		if (!TextUtils.isEmpty(strUrl)) {
			try {
				// Only title and iconResource are requested. A row count above zero means a
				// favorite with exactly this title exists. Any exception, such as a missing
				// provider or a denied permission, leaves the result false.
				cursor = resolver.query(Uri.parse(strUrl), new String[] { "title", "iconResource" }, "title=?",
						new String[] { strShortCutName }, null);
				if (cursor != null && cursor.getCount() > 0) {
					bResult = true;
				} else {
					bResult = false;
				}

				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bResult;
	}


	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_top_back:
				finish();
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_shortcut);
		this.titleView = (TextView)findViewById(R.id.tv_top_title);
		this.helpToggle = (ToggleButton)findViewById(R.id.tBtn_red);
		this.healthToggle = (ToggleButton)findViewById(R.id.tBtn_green);
		this.serviceToggle = (ToggleButton)findViewById(R.id.tBtn_yellow);
		this.titleView = (TextView)findViewById(R.id.tv_top_title);
		this.titleView.setText("快捷方式");
		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		//初始化设置状态
		if (!hasShortcut(this,"求助")) {
			this.helpToggle.setChecked(false);
		}else {
			this.helpToggle.setChecked(true);
		}

		if (!hasShortcut(this,"健康")) {
			this.healthToggle.setChecked(false);
		}else {
			this.healthToggle.setChecked(true);
		}

		if (!hasShortcut(this,"服务")) {
			this.serviceToggle.setChecked(false);
		}else {
			this.serviceToggle.setChecked(true);
		}
		//设置监听器
		this.helpToggle.setOnCheckedChangeListener(new SosShortCutCheckListener(this));
		this.healthToggle.setOnCheckedChangeListener(new HealthShortCutCheckListener(this));
		this.serviceToggle.setOnCheckedChangeListener(new ServiceShortCutCheckListener(this));

	}

}
