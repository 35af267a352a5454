/*
 * Binds a list of circle-detail beans to rows that show the circle's head image, name, member
 * count, theme count and intro text. The list handed to the constructor or to setCircles is held
 * by reference and read on every getCount, getItem and getView call, so it must not be null.
 * getView inflates a row only when no recycled view is supplied and keeps the row's views in a
 * CircleDetailViewHolder stored as the view's tag.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDetailResultBean;

import java.util.List;

/** 
 * (圈详情)
 *	
 */
public final class CircleDetailAdapter extends BaseAdapter {
	/** 圈详情集合*/
	private List<CircleDetailResultBean> circles;
	/** 上下文*/
	private Context context;

	/**
	 * init
	 * @param context 上下文
	 * @param circles 数据集合
	 */
	public  CircleDetailAdapter(Context context,List<CircleDetailResultBean> circles){
		this.circles = circles;
		LayoutInflater.from(context);
		this.context = context;
	}
	/**
	 * (设置数据)
	 * @param circles 数据集合
	 */
	public void setCircles(List<CircleDetailResultBean> circles){
		// Replaces the backing list and asks the attached list view to redraw, so rows are bound
		// again from the new data.
		this.circles = circles;
		this.notifyDataSetChanged();
	}
	
	public int getCount() {
		return circles.size();
	}

	public Object getItem(int position) {
		return circles.get(position);
	}

	public long getItemId(int position) {
		// The row id is simply the position, so ids change whenever the list is replaced.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CircleDetailViewHolder holder;
		// A null convertView means no row is available for reuse; the holder is created and tagged
		// only in this branch, so recycled rows must have come from this adapter.
		if(null==convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_circledesc_item, null);
			holder = new CircleDetailViewHolder(this);
			/**头像 */
			holder.headImage = (ImageView) convertView.findViewById(R.id.ci_circle_head);
			/**圈名称 */
		    holder.circleNameText = (TextView) convertView.findViewById(R.id.tv_circle_name);
		    /**圈成员数量  */
		    holder.memberNumText = (TextView) convertView.findViewById(R.id.tv_member_number);
		    /**圈主题数量  */
		    holder.themeNumText = (TextView) convertView.findViewById(R.id.tv_theme_number);
		    /**圈介绍 */
			holder.introText = (TextView) convertView.findViewById(R.id.tv_circleIntro);
			convertView.setTag(holder);
		}else{
			holder = (CircleDetailViewHolder) convertView.getTag();
		}
		//根据postion获取集合的值
		CircleDetailResultBean bean = (CircleDetailResultBean)getItem(position);
		// The stored photo is treated as a relative path and always prefixed with the server base
		// address.
		ImageLoader.getInstance().displayImage("http://app.server.example/"+bean.getCirclePhoto(), holder.headImage);
		holder.circleNameText.setText(bean.getCircleName());
		// Appending an empty string turns the number into text, so the CharSequence overload of
		// setText runs rather than the one that takes a resource id.
		holder.memberNumText.setText(bean.getMemberNum()+"");
		holder.themeNumText.setText(bean.getThemeCount()+"");
		// Null or empty intro text falls back to the fixed "no intro yet" message.
		if(TextUtils.isEmpty(bean.getCircleIntro())){
			holder.introText.setText("暂无介绍");
		}else{
			holder.introText.setText(bean.getCircleIntro());
		}
		
		return convertView;
	}

}
