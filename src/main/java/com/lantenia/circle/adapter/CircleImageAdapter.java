/*
 * Feeds a list view with images. Each row is one CircleImageBean whose relative image path gets
 * the server host prefix and is loaded through the shared ImageLoader. Rows are recycled by
 * keeping an ImageViewHolder in each view's tag.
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

public final class CircleImageAdapter extends BaseAdapter {
    private List<CircleImageBean> images;

    private LayoutInflater inflater;

    private Context context;

    public CircleImageAdapter(List<CircleImageBean> list, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        images = list;
    }

    private String getImageUrl2(int i) {
        return images.get(i).getImageUrl();
    }

    public final int getCount() {
        // A null list yields zero rows, so the list view asks for no rows to bind.
        return images == null ? 0 : images.size();
    }

    /**
     * Returns the relative path string rather than the bean, so callers must cast to String.
     */
    public final Object getItem(int position) {
        return getImageUrl2(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        // Inflates with the parent only for layout params (attachToRoot false) and looks up the
        // ImageView once per new view.
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.user_img_item, parent,
                    false);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_user_img);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Any failure while building the URL or starting the load is printed, and the row is
        // returned unchanged.
        try {
            String url = "http://app.example/" + getImageUrl2(position);
            ImageLoader.getInstance().displayImage(url, holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
