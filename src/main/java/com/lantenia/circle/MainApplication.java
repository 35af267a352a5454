package com.lantenia.circle;

import android.app.Application;

import com.crash.handler.core.CrashReporter;
import com.crash.handler.core.http.RequestParams2;
import com.lantenia.circle.util.CircleUtils;

public class MainApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// The token may be an empty string when none is stored; it is still sent with every crash
		// upload.
		String token = CircleUtils.getString(getApplicationContext(),
				"token", "");
		String devUniqueId = CircleUtils.getDevUniqueId();
		RequestParams2 params = new RequestParams2();
		params.put("token", token);
		params.put("devUniqueId", devUniqueId);
		// Debug mode is set before init so the reporter starts with it already off.
		CrashReporter.setDebugMode(false);
		CrashReporter
				.init(getApplicationContext(),
						"https://host.example:14008/index.php/Service/Service/uploadCrashLog",
						params);
	}
}
