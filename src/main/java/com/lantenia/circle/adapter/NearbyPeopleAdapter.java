/*
 * Shows nearby users in a list, one row each with a sex icon, name, avatar, distance and
 * signature. Rows are recycled through a NearbyPeopleViewHolder kept in the view tag. setPeople
 * replaces the list by reference and redraws.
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

import com.lantenia.circle.R;
import com.lantenia.circle.bean.NearbyPeopleBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.EmoticonsTextView;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 附近的人适配器
 *
 */
public final class NearbyPeopleAdapter extends BaseAdapter {
	private List<NearbyPeopleBean> people;

	private LayoutInflater inflater;

	public NearbyPeopleAdapter(Context context, List<NearbyPeopleBean> people) {
		this.people = people;
		inflater = LayoutInflater.from(context);
	}

	public void setPeople(List<NearbyPeopleBean> people)
	{
		this.people = people;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return people.size();
	}

	@Override
	public Object getItem(int position) {
		return people.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyPeopleViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.circle_nearbypeople_item,
					null);
			holder = new NearbyPeopleViewHolder();
			holder.content = (EmoticonsTextView) convertView
					.findViewById(R.id.tv_polymer_content);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_polymer_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_polymer_time);
			holder.head = (ImageView) convertView
					.findViewById(R.id.iv_polymer_head);
			holder.sex = (ImageView) convertView.findViewById(R.id.iv_user_sex);
			convertView.findViewById(R.id.unread_msg_number);

			convertView.setTag(holder);
		} else {
			holder = (NearbyPeopleViewHolder) convertView.getTag();
		}
		NearbyPeopleBean people = this.people.get(position);

		// Sex values 1 and 0 pick the two icons; any other value keeps the image from the recycled
		// row.
		if(people.getUserSex() == 1)
		{
			holder.sex.setImageResource(R.drawable.icon_nearby_man);
		}else if(people.getUserSex() == 0)
		{
			holder.sex.setImageResource(R.drawable.icon_nearby_woman);
		}
		
		// Failures while setting the name or loading the avatar are printed and skipped, so the
		// distance and signature still bind.
		try {
			if (TextUtils.isEmpty(people.getMarkName())) {
				holder.name.setText(people.getNickName());
			}else
			{
				holder.name.setText(people.getMarkName());
			}
			// The placeholder is set before the load, so a recycled row does not keep showing the
			// previous user's avatar.
			holder.head.setImageResource(R.drawable.icon_none);
			String imgUrl = "http://media.example/"
					+ people.getUserPhoto();
			ImageLoader.getInstance().displayImage(imgUrl, holder.head,
					CircleUtils.getImageOptions(true, 2));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Under 1000 the distance is shown in metres as it is. From 1000 up it is shown in
		// kilometres with one decimal, cut off rather than rounded: for an integer distance of
		// 2345, 2345/100 = 23 and 23/10 = 2.3.
		if(people.getDistance() < 1000)
		{
			holder.time.setText("距离：" + people.getDistance() + "米");
		}else
		{
			float distance = Float.parseFloat(people.getDistance()/100 + "")/10;
			holder.time.setText("距离：" + distance + "千米");
		}
		
		// An empty signature shows a fixed no-signature text.
		if(!TextUtils.isEmpty(people.getUserSignature()))
		{
			holder.content.setText(people.getUserSignature());
		}else
		{
			holder.content.setText("无个性签名");
		}
		return convertView;
	}

}
