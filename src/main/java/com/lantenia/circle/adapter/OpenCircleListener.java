/*
 * Opens the circle detail screen for this listener's circle when the row's button is tapped,
 * putting the circle id in the intent extras under the circleId key. It starts the activity from
 * the context the adapter was built with.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.activity.CircleDetailActivity;
import com.lantenia.circle.bean.CircleDetailResultBean;

final class OpenCircleListener implements View.OnClickListener
{
	private CircleListAdapter adapter;
	private final CircleDetailResultBean circle;
	
	OpenCircleListener(CircleListAdapter adapter, CircleDetailResultBean circle)
	{
		this.adapter = adapter;
		this.circle = circle;
	}

	@Override
	public void onClick(View v)
	{
		//调转到某个圈子
		
			       Intent intent = new Intent();
			       intent.setClass(adapter.context, CircleDetailActivity.class);
			       
			       Bundle bundle = new Bundle();
			       bundle.putInt("circleId", circle.getCircleId());
			       intent.putExtras(bundle);
				        
			       adapter.context.startActivity(intent);
		
		
	}

}
