/*
 * Opens CircleDetailActivity for the tapped row of the user's circle list and passes that row's
 * circle id in a bundle under "circleId".
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleDetailResultBean;

final class CircleItemClickListener implements AdapterView.OnItemClickListener {
	private CircleUserCircleActivity activity;
	CircleItemClickListener(CircleUserCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View view,int position, long id) {
		// If the list is empty there is no entry to map the position onto, so the tap does
		// nothing.
		if (!activity.circleList.isEmpty())
		{
			Intent intent = new Intent();
			intent.setClass(activity, CircleDetailActivity.class);
			Bundle bundle = new Bundle();
			// the list has a header row, so positions are shifted by one
			bundle.putInt("circleId", ((CircleDetailResultBean) activity.circleList.get(position - 1)).getCircleId());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
