/*
 * Adapter that lists users with an avatar and a display name, reusing rows through
 * ImageTextHolder2. setUsers swaps in a new list and notifies the list view so it redraws.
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
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.model.UserInforModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class InterestCircleAdapter extends BaseAdapter {
   private Context context;
   private List<UserInforModel> users;

   public InterestCircleAdapter(Context context, List<UserInforModel> users) {
      this.context = context;
      this.users = users;
   }

   public final void setUsers(List<UserInforModel> users) {
      this.users = users;
      this.notifyDataSetChanged();
   }

   public final int getCount() {
      // The list must not be null, because size is called on it directly.
      return this.users.size();
   }

   public final Object getItem(int position) {
      return this.users.get(position);
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      ImageTextHolder2 holder = null;
      UserInforModel user = (UserInforModel)this.users.get(position);
      if(convertView == null) {
         // Inflating with a null parent drops the layout parameters declared on the item layout's
         // root.
         convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_interest_circle_item, (ViewGroup)null);
         holder = new ImageTextHolder2();
         holder.iconView = (ImageView)convertView.findViewById(R.id.ci_circle_head);
         holder.textView = (TextView)convertView.findViewById(R.id.tv_circle_name);
         convertView.setTag(holder);
      } else {
         holder = (ImageTextHolder2)convertView.getTag();
      }

      // A non-empty photo path is loaded from the service base URL with the shared display
      // options. Otherwise the placeholder is set, which also clears an avatar left in a recycled
      // row.
      if(!TextUtils.isEmpty(user.getUserPhoto())) {
         String url = "http://api.service.example/" + user.getUserPhoto();
         ImageLoader.getInstance().displayImage(url, holder.iconView, CircleUtils.getDisplayOptions(true, 2));
      } else {
         holder.iconView.setImageResource(R.drawable.icon_none);
      }

      // A mark name, when set, takes precedence over the nickname; an empty mark name falls back
      // to the nickname.
      if(TextUtils.isEmpty(user.getMarkName())) {
         holder.textView.setText(user.getNickName());
      } else {
         holder.textView.setText(user.getMarkName());
      }

      return convertView;
   }
}
