/*
 * Starts a JoinCircleTask when the join button is tapped, passing the circle id and the row
 * position that the task later marks as joined.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleDetailResultBean;

final class JoinCircleListener implements View.OnClickListener
{
	private CircleListAdapter adapter;
	private final CircleDetailResultBean circle;
	private final int position;
	
	JoinCircleListener(CircleListAdapter adapter, CircleDetailResultBean circle, int position)
	{
		this.adapter = adapter;
		this.circle = circle;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		JoinCircleTask task = new JoinCircleTask(adapter);
		task.execute(circle.getCircleId(), position);
	}

}
