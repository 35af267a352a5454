/*
 * Opens the activity's image pager when a grid image is tapped, passing every image URL of the
 * dynamic and the tapped position.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.CircleImageBean;

import java.util.ArrayList;
import java.util.List;

final class EmotionImageClickListener implements AdapterView.OnItemClickListener {
	private EmotionDetailLoadTask detailTask;
	private final CircleDynamicBean bean;
	
	EmotionImageClickListener(EmotionDetailLoadTask detailTask, CircleDynamicBean bean) {
		this.detailTask = detailTask;
		this.bean =bean;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The URL array is rebuilt on each tap from the bean's image list, so the tapped position
		// arg2 is used directly as an index into that array.
		List list =new ArrayList();
		for (int i=0; i<bean.getImages().size(); i++) {
			list.add(((CircleImageBean) bean.getImages().get(i)).getImageUrl());
		}
		String[] images =(String[]) list.toArray(new String[list.size()]);
		// Reaches the activity through the load task that created this listener.
		EmotionDetailActivity.showImagePager(detailTask.activity, arg2, images);
	}
}
