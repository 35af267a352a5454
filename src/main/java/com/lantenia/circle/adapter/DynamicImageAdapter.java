/*
 * Shows a list of images, one image cell per CircleImageBean. getView reuses recycled cells
 * through a DynamicImageHolder in the view's tag. It loads each image with ImageLoader from the
 * service base address plus the bean's image path. getItem returns that path, and a null list
 * counts as empty.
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

public final class DynamicImageAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<CircleImageBean> images;

	public DynamicImageAdapter(List<CircleImageBean> images, Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.images = images;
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
		DynamicImageHolder holder;
		if (null == convertView) {
			holder = new DynamicImageHolder();
			convertView = this.inflater.inflate(
					R.layout.user_dynamic_img_item, parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_user_img);
			convertView.setTag(holder);
		} else {
			holder = (DynamicImageHolder) convertView.getTag();
		}
		// Every image path is treated as relative and prefixed with the service base address,
		// unlike ThemeImageAdapter, which does so only for the APP source.
		String url = "http://service.example/" + this.imageUrlAt(position);
		ImageLoader.getInstance().displayImage(url, holder.imageView);
		return convertView;
	}

}
