/*
 * Opens EmotionDetailActivity when any image in the grid is tapped. It reaches the fragment's
 * activity through the DynamicDetailTask that installed it, and passes no position or extras, so
 * every item opens the same screen.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.EmotionDetailActivity;

	final class EmotionDetailClickListener implements AdapterView.OnItemClickListener {

		private DynamicDetailTask task;
		EmotionDetailClickListener(DynamicDetailTask dynamicDetailTask) {
			this.task = dynamicDetailTask;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			task.fragment.getActivity().startActivity(
					new Intent().setClass(task.fragment.getActivity(),
							EmotionDetailActivity.class));
		}
	}
