/*
 * Binds emotion images into the emotion_moreimg_item layout. Each CircleImageBean's image path is
 * appended to the fixed service prefix and loaded into the row's image view. getItem returns that
 * path string, and a null list counts as empty.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleImageBean;

import java.util.List;

/**
 * 
 * @功能描述：添加更多按钮的表情Adapter
 */
public final class EmotionMoreImageAdapter extends BaseAdapter {

	private List<CircleImageBean> imageUrls;
	private LayoutInflater inflater;
	private Context context;

	public EmotionMoreImageAdapter(List<CircleImageBean> imageUrls, Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of failing.
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position).getImageUrl();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmotionMoreImageHolder holder;
		if (convertView == null) {
			holder = new EmotionMoreImageHolder();
			// Inflated against the parent without attaching, so the parent's layout params apply
			// to the row.
			convertView = inflater.inflate(R.layout.emotion_moreimg_item, parent, false);
			convertView.findViewById(R.id.iv_emotion_img);
			convertView.setTag(holder);
		} else {
			convertView.getTag();
		}
		// The image view is looked up on every bind because the holder kept in the tag has no
		// fields.
		ImageLoader.getInstance().displayImage("http://app.service.example/" + getItem(position), (ImageView) convertView.findViewById(R.id.iv_emotion_img));

		return convertView;
	}

}
