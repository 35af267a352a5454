/*
 * Lists score records, each row showing a description, an optional creation time and a signed
 * amount. Views are cached in a ScoreViewHolder through the tag, and setScores swaps the list and
 * triggers a redraw.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserScoreBean;

import java.util.List;

/**
 * 圈币Adpter
 * 
 */

public final class ScoreAdapter extends BaseAdapter {

	private List<UserScoreBean> scores;
	private LayoutInflater inflater;
	
	public ScoreAdapter(Context context, List<UserScoreBean> scores) {
		this.scores = scores;
		inflater = LayoutInflater.from(context);
	}
	
	public void setScores(List<UserScoreBean> scores) {
		this.scores = scores;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return scores.size();
	}

	@Override
	public Object getItem(int position) {
		return scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreViewHolder holder;
		// The bean is read before the recycling check, so the list must be non-null and the
		// position in range.
		UserScoreBean score1 = scores.get(position);
		if (convertView == null){
			convertView = inflater.inflate(R.layout.point_item, null);
			holder = new ScoreViewHolder(this);
			holder.desc =  (TextView) convertView.findViewById(R.id.tv_pointdesc);
			holder.time = (TextView) convertView.findViewById(R.id.tv_pointtime);
			holder.number = (TextView) convertView.findViewById(R.id.tv_pointnumber);
			convertView.setTag(holder);
		}else{
			holder = (ScoreViewHolder) convertView.getTag();
		}
		
		holder.desc.setText(score1.getScoreDesc());
		
		// An empty time hides the time view. A non-empty one shows it again, since a recycled row
		// may have hidden it.
		if (TextUtils.isEmpty(score1.getCreateTime())){
			holder.time.setVisibility(View.GONE);
		}else{
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(score1.getCreateTime());
		}
		
		// A negative sum already carries its minus sign when turned into text, while zero and
		// positive sums get an explicit plus. For an integer sum, -5 shows "-5", 0 shows "+0" and
		// 12 shows "+12".
		if(score1.getScoreSum() < 0){
			holder.number.setText(score1.getScoreSum() + "");			
		}else{
			holder.number.setText("+" + score1.getScoreSum());	
		}
		return convertView;
	}
	
	

}
