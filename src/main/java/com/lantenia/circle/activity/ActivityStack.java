/*
 * Static registry of live activities plus the one currently in the foreground, shared across the
 * app. Activities register with addActivity and removeActivity, and finishAll finishes each
 * registered activity that is not already finishing, without removing it from the list.
 */
package com.lantenia.circle.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
	private static List<Activity> activities=new ArrayList<Activity>();// 活动对象堆栈
	private static Activity currentActivity;// 当前正在运行的活动
	
	/**
	 * 根据类名判断是否为当前正在运行的活动
	 */
	public static Boolean isCurrentActivity(String activityName){
		if(currentActivity==null){
			return false;
		}else{
			// getLocalClassName gives the class name relative to the app package, so activityName
			// must be passed in that same form.
			String currentClassName=currentActivity.getLocalClassName();
			return currentClassName.equals(activityName);
		}
	}
	
	// 关闭所有的Activity
	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
	
	/**
	 * 添加活动
	 */
	public static void addActivity(Activity activity){
		activities.add(activity);
	}
	
	public static void clearCurrentActivity(){
		currentActivity=null;
	}
	
	/**
	 * 删除活动
	 */
	public static void removeActivity(Activity activity){
		activities.remove(activity);
	}

	/**
	 * 设置当前活动
	 */
	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
	
	
	
}
