/*
 * Feeds a ListView with circle summaries. getView inflates a row only when no recycled view is
 * given, caches its views in a CircleItemHolder2 tag, then binds photo, name, counts, intro and an
 * action button from the bean at that position. The button depends on the joined flag: a joined
 * circle gets an OpenCircleListener that opens the circle's detail screen, and an unjoined one
 * gets a JoinCircleListener that starts a JoinCircleTask. That task reads the circles and context
 * fields directly and calls setCircles after a successful join, so the list order must not change
 * while it runs.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDetailResultBean;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class CircleListAdapter extends BaseAdapter
{
	List<CircleDetailResultBean> circles;
	Context context;
	
	public CircleListAdapter(Context context, List<CircleDetailResultBean> circles)
	{
		this.circles = circles;
		LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Replaces the backing list and makes the attached view rebind; JoinCircleTask passes the same
	 * list back after marking one entry joined.
	 */
	public void setCircles(List<CircleDetailResultBean> circles)
	{
		this.circles = circles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return circles.size();
	}

	@Override
	public Object getItem(int position)
	{
		return circles.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		CircleItemHolder2 holder;
		
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.activity_circledesc_item, null);
			holder = new CircleItemHolder2();
			holder.headView = (ImageView) view.findViewById(R.id.ci_circle_head);
			holder.nameView = (TextView) view.findViewById(R.id.tv_circle_name);
			holder.memberCountView = (TextView) view.findViewById(R.id.tv_member_number);
			holder.themeCountView = (TextView) view.findViewById(R.id.tv_theme_number);
			holder.introView = (TextView) view.findViewById(R.id.tv_circleIntro);
			holder.joinButton = (Button) view.findViewById(R.id.btn_opration_cicle);
			view.setTag(holder);
		}
		else
		{
			// A recycled row already carries the holder set as its tag when it was first inflated,
			// so every row view must come from this adapter.
			holder = (CircleItemHolder2) view.getTag();
		}
		
		CircleDetailResultBean bean = (CircleDetailResultBean) getItem(position);
		
		// The bean's photo path is appended to a fixed server prefix; the image loader fills the
		// head view asynchronously.
		ImageLoader.getInstance().displayImage("http://backend.example/"+bean.getCirclePhoto(), holder.headView);
		
		holder.nameView.setText(bean.getCircleName());
		holder.memberCountView.setText(bean.getMemberNum()+"");
		holder.themeCountView.setText(bean.getThemeCount()+"");
		
		// A null or empty intro shows a placeholder meaning "no introduction yet".
		if(TextUtils.isEmpty(bean.getCircleIntro()))
		{
			holder.introView.setText("暂无介绍");
		}
		else
		{
			holder.introView.setText(bean.getCircleIntro());
		}
		holder.joinButton.setVisibility(View.VISIBLE);
		// isJoined 1 means the user is already a member, so the button reads "view circle"; 0
		// means not joined, so it reads "join circle".
		if (bean.getIsJoined() == 1)
		{//已经加入
			holder.joinButton.setText("查看圈子");
			holder.joinButton.setOnClickListener(new OpenCircleListener(this, bean));
		}
		else if (bean.getIsJoined() == 0)
		{
			holder.joinButton.setText("加入圈子");
			holder.joinButton.setOnClickListener(new JoinCircleListener(this, bean, position));
		}
		
		return view;
	}

}
