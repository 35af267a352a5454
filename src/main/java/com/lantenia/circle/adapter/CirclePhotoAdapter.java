/*
 * Adapter that shows each circle's photo and name from a list of CircleDetailResultBean, reusing
 * rows through CirclePhotoViewHolder. getItem returns the photo path string rather than the bean.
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
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class CirclePhotoAdapter extends BaseAdapter {
   private Context context;
   private List<CircleDetailResultBean> circles;
   private LayoutInflater inflater;
   
   public CirclePhotoAdapter(List<CircleDetailResultBean> circles, Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
      this.circles = circles;
   }

   private String getCirclePhotoUrl(int position) {
      return ((CircleDetailResultBean)this.circles.get(position)).getCirclePhoto();
   }

   public final int getCount() {
      // A null list is treated as zero rows.
      return this.circles == null?0:this.circles.size();
   }

   public final Object getItem(int position) {
      return this.getCirclePhotoUrl(position);
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      CirclePhotoViewHolder holder = null;
      if(convertView == null) {
         holder = new CirclePhotoViewHolder((byte)0);
         // Inflating with the parent and attachToRoot false keeps the layout parameters declared
         // in the item layout without adding the view to the parent.
         convertView = this.inflater.inflate(R.layout.circle_interest_image_item, parent, false);
         holder.photo = (ImageView)convertView.findViewById(R.id.iv_user_img);
         holder.name = (TextView)convertView.findViewById(R.id.tv_circle_name);
         convertView.setTag(holder);
      } else {
         holder = (CirclePhotoViewHolder)convertView.getTag();
      }

      // Any exception while filling the row, such as a bad position, is printed, and the row is
      // returned with whatever the recycled view held.
      try {
         // The stored photo is a path relative to the service base URL.
         String url = "http://api.service.example/" + this.getCirclePhotoUrl(position);
         ImageLoader.getInstance().displayImage(url, holder.photo);
         holder.name.setText(((CircleDetailResultBean)this.circles.get(position)).getCircleName());
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return convertView;
   }
}
