/*
 * Shows user photos, one image per entry. getItem returns the photo path string rather than the
 * bean. getView joins that path to the media host prefix and loads it asynchronously into a
 * recycled image view.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserInforBean;
import com.lantenia.circle.util.CircleUtils;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人图片适配器
 */
public final class UserPhotoAdapter extends BaseAdapter {
	private List<UserInforBean> photos;
	private Context context;
	private LayoutInflater inflater;

	public UserPhotoAdapter(List<UserInforBean> photos, Context ctx) {
		super();
		context = ctx;
		inflater = LayoutInflater.from(context);
		this.photos = photos;
	}

	private String getPhotoUrl(int position) {
		return photos.get(position).getUserPhoto();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView and getItem are not called for it.
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return getPhotoUrl(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder2 holder = null;
		if (convertView == null) {
			holder = new ImageViewHolder2();
			// Inflating with the parent but without attaching lets the row take layout params
			// suited to the parent.
			convertView = inflater.inflate(R.layout.user_dynamic_img_item,
					parent, false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_user_img);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder2) convertView.getTag();
		}

		final String imgUrl = "http://media.example/" + getPhotoUrl(position);
		ImageLoader.getInstance().displayImage(imgUrl, holder.image, CircleUtils.getImageOptions(true, 2));

		return convertView;
	}

}
