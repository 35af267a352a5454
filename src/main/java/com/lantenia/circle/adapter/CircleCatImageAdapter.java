/*
 * Shows circle categories as image tiles with a name under each, backed by a list of
 * CircleCatResultsBean. A bean whose catId is -1 is drawn as a fixed "more" tile with a bundled
 * icon and label. Every other bean gets its photo loaded through ImageLoader from the service base
 * address plus its photo path. getItem returns that photo path rather than the bean, and a null
 * list counts as empty.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleCatResultsBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class CircleCatImageAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<CircleCatResultsBean> catPhotos;

	public CircleCatImageAdapter(List<CircleCatResultsBean> catPhotos,
			Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.catPhotos = catPhotos;
	}

	private String catPhotoAt(int position) {
		return this.catPhotos.get(position).getCatPhoto();
	}

	@Override
	public final int getCount() {
		return this.catPhotos == null ? 0 : this.catPhotos.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.catPhotoAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CircleCatImageHolder holder;
		if (null == convertView) {
			holder = new CircleCatImageHolder();
			// Inflating against parent with attachToRoot false applies the item layout's own
			// layout parameters without adding the view to parent; the adapter view adds it
			// itself.
			convertView = this.inflater.inflate(R.layout.circle_cat_image_item,
					parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.iv_user_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_circle_name);
			convertView.setTag(holder);
		}
		else {
			holder = (CircleCatImageHolder) convertView.getTag();
		}
		// Any failure while binding, such as a position past the list end, is printed and
		// swallowed, so a recycled tile keeps whatever it showed before.
		try {
			var img_url = "http://service.example/" + this.catPhotoAt(position);
			// catId -1 marks the "more" entry
			if (this.catPhotos.get(position).getCatId() == -1) {
				holder.imageView.setImageResource(R.drawable.icon_cat_more);
				holder.nameView.setText("更多");
			}
			else {
				ImageLoader.getInstance().displayImage(img_url, holder.imageView);
				holder.nameView.setText(this.catPhotos.get(position).getCatName());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
