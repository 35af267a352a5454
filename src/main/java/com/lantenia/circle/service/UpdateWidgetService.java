package com.lantenia.circle.service;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.lantenia.circle.R;
import com.lantenia.circle.activity.CircleMainActivity;
import com.lantenia.circle.activity.ContactsCallServiceActivity;
import com.lantenia.circle.activity.ContactsDetailActivity;
import com.lantenia.circle.activity.MyWidgetProvider;
import com.lantenia.circle.activity.SosCallConfirm;

/**
 * Keeps the home-screen widget's views and the intents of its four buttons: the circle home,
 * health management, service booking and SOS.
 */
public class UpdateWidgetService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.view_widget);
		views.setOnClickPendingIntent(R.id.ll_circle, activityIntent(new Intent(this, CircleMainActivity.class)));
		views.setOnClickPendingIntent(R.id.ll_health, activityIntent(
				new Intent(this, ContactsDetailActivity.class).putExtra("showType", "medical")));
		views.setOnClickPendingIntent(R.id.ll_service, activityIntent(
				new Intent(this, ContactsCallServiceActivity.class).putExtra("showType", "service")));
		views.setOnClickPendingIntent(R.id.ll_sos, activityIntent(new Intent(this, SosCallConfirm.class)));
		AppWidgetManager.getInstance(this).updateAppWidget(new ComponentName(this, MyWidgetProvider.class), views);
		return START_STICKY;
	}

	private PendingIntent activityIntent(Intent intent) {
		return PendingIntent.getActivity(this, 0, intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
				PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
