/*
 * Binds circle topic beans to rows of the emotion_item layout, showing name, intro and head image,
 * plus a button that DownloadClickListener switches to a busy look when tapped. Only the button is
 * cached in a DownloadViewHolder; the text and image views are looked up again on every bind.
 * setCircleDetails replaces the list and triggers a redraw.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDetailResultBean;

import java.util.List;

/**
 * 
 * @功能描述：圈子话题Adapter
 */
public final class CircleDetailAdapter2 extends BaseAdapter {

	private List<CircleDetailResultBean> circleDetails;
	private Context context;

	public CircleDetailAdapter2(Context context, List<CircleDetailResultBean> circleDetails) {
		this.circleDetails = circleDetails;
		LayoutInflater.from(context);
		this.context = context;
	}

	public void setCircleDetails(List<CircleDetailResultBean> circleDetails) {
		this.circleDetails = circleDetails;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return circleDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return circleDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder = null;
		// Only a new row gets a DownloadViewHolder stored in its tag; recycled rows read that
		// holder back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.emotion_item, null);
			holder = new DownloadViewHolder(this);
			convertView.findViewById(R.id.ci_circle_head);
			convertView.findViewById(R.id.tv_circle_name);
			convertView.findViewById(R.id.tv_circleIntro);
			holder.downloadButton = (Button) convertView.findViewById(R.id.btn_opration_cicle);
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}
		CircleDetailResultBean circle = circleDetails.get(position);
		((TextView) convertView.findViewById(R.id.tv_circle_name)).setText(circle.getCircleName());
		((TextView) convertView.findViewById(R.id.tv_circleIntro)).setText(circle.getCircleIntro());
		// The photo path is appended to the fixed service prefix with no empty check, unlike the
		// contact adapter's avatar.
		ImageLoader.getInstance().displayImage("http://app.service.example/" + circle.getCirclePhoto(), (ImageView) convertView.findViewById(R.id.ci_circle_head));
		// Visibility, label and listener are set on every bind so a recycled row shows the
		// download label again. A fresh DownloadClickListener ties the button to this row's
		// holder.
		holder.downloadButton.setVisibility(View.VISIBLE);
		holder.downloadButton.setText("下载");
		holder.downloadButton.setOnClickListener(new DownloadClickListener(this, holder));	
		return convertView;
	}
}
