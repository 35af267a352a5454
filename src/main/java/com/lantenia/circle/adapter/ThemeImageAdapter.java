/*
 * Shows a list of CircleImageBean images, building each URL according to a source string fixed at
 * construction. When source is "APP", the bean's path is treated as relative and gets the service
 * base address prepended. Any other source uses the stored value unchanged as the URL. Cells are
 * recycled through a ThemeImageHolder in the tag, and getItem returns the raw stored path.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleImageBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class ThemeImageAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<CircleImageBean> images;

	/**
	 * Compared case-sensitively with "APP"; a null value makes equals throw inside getView, where
	 * the catch leaves the image unloaded.
	 */
	private String source;

	public ThemeImageAdapter(String source, List<CircleImageBean> images,
			Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.images = images;
		this.source = source;
	}

	private String imageUrlAt(int position) {
		return this.images.get(position).getImageUrl();
	}

	@Override
	public final int getCount() {
		return this.images == null ? 0 : this.images.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.imageUrlAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ThemeImageHolder holder;
		if (null == convertView) {
			holder = new ThemeImageHolder();
			convertView = this.inflater.inflate(R.layout.circle_theme_img_item,
					parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_user_img);
			convertView.setTag(holder);
		} else {
			holder = (ThemeImageHolder) convertView.getTag();
		}
		try {

			// 动态还是应用的图片
			var img_url = this.imageUrlAt(position);
			if (this.source.equals("APP")) {
				img_url = "http://service.example/" + img_url;
			}
			var imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(img_url, holder.imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
