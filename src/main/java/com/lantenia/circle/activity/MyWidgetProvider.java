/*
 * Home-screen widget provider that binds four tap areas of the widget layout to activities and
 * keeps UpdateWidgetService running. onEnabled, onReceive and onUpdate each ask
 * CircleUtils.isServiceRunning about the service by class name, and start it only when that check
 * says it is not running. onDeleted and onDisabled do nothing beyond the base class.
 */
package com.lantenia.circle.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.lantenia.circle.R;
import com.lantenia.circle.service.UpdateWidgetService;
import com.lantenia.circle.util.CircleUtils;

public class MyWidgetProvider extends AppWidgetProvider {

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		if (!CircleUtils.isServiceRunning(context, UpdateWidgetService.class.getName())) {
			Intent updateWigetServiceIntent = new Intent(context,
					UpdateWidgetService.class);
			context.startService(updateWigetServiceIntent);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive dispatches the standard widget broadcasts to onUpdate, onEnabled and the
		// rest, so for those the service check runs both there and again below.
		super.onReceive(context, intent);
		if (!CircleUtils.isServiceRunning(context, UpdateWidgetService.class.getName())) {
			Intent updateWigetServiceIntent = new Intent(context,
					UpdateWidgetService.class);
			context.startService(updateWigetServiceIntent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// One RemoteViews collects every click binding and is pushed to the widget once, after all
		// four are set.
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.view_widget);
		PendingIntent pendingIntent;

		Intent allPerson = new Intent(context, CircleMainActivity.class);
		// All four PendingIntents use request code 0 and flags 0. They stay separate because each
		// intent targets a different activity class, and the component is part of PendingIntent
		// matching.
		pendingIntent = PendingIntent.getActivity(context, 0, allPerson, 0);
		remoteViews.setOnClickPendingIntent(R.id.ll_circle, pendingIntent);

		// 健康管理
		Intent healthManager = new Intent(context, ContactsDetailActivity.class);
		healthManager.putExtra("showType", "medical");
		pendingIntent = PendingIntent
				.getActivity(context, 0, healthManager, 0);
		remoteViews.setOnClickPendingIntent(R.id.ll_health, pendingIntent);

		// 服务预约
		Intent orderIntent = new Intent(context,
				ContactsCallServiceActivity.class);
		orderIntent.putExtra("showType", "service");
		pendingIntent = PendingIntent.getActivity(context, 0, orderIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.ll_service, pendingIntent);

		// intent SOS
		Intent sosIntent = new Intent(context, SosCallConfirm.class);
		pendingIntent = PendingIntent.getActivity(context, 0, sosIntent, 0);
		remoteViews.setOnClickPendingIntent(R.id.ll_sos, pendingIntent);

		// Tell the AppWidgetManager to perform an update on the current app
		// widget
		appWidgetManager.updateAppWidget(new ComponentName(context,
				MyWidgetProvider.class), remoteViews);
		if (!CircleUtils.isServiceRunning(context, UpdateWidgetService.class.getName())) {
			Intent updateWigetServiceIntent = new Intent(context,
					UpdateWidgetService.class);
			context.startService(updateWigetServiceIntent);
		}
	}
}
