/*
 * Adapter that shows circle members as avatar and name cells, choosing the name one way for the
 * signed-in user and another way for everyone else. The current user id is read once from
 * preferences at construction. getItem returns the member's photo path rather than the bean.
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
import com.lantenia.circle.bean.PartyMemberBean;
import com.lantenia.circle.util.CircleUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class MemberListAdapter extends BaseAdapter {
   private List<PartyMemberBean> members;
   private Context context;
   private LayoutInflater inflater;
   private int currentUserId;

   public MemberListAdapter(List<PartyMemberBean> members, Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
      this.members = members;
      // The default 0 is used when no userId preference is stored.
      this.currentUserId = CircleUtils.getIntPreference(this.context, "userId", 0);
   }

   private String getPhotoUrl(int position) {
      return ((PartyMemberBean)this.members.get(position)).getUserPhoto();
   }

   public final int getCount() {
      return this.members == null?0:this.members.size();
   }

   public final Object getItem(int position) {
      return this.getPhotoUrl(position);
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      ImageTextHolder holder = null;
      if(convertView == null) {
         holder = new ImageTextHolder();
         convertView = this.inflater.inflate(R.layout.circle_interest_image_item, parent, false);
         holder.icon = (ImageView)convertView.findViewById(R.id.iv_user_img);
         holder.label = (TextView)convertView.findViewById(R.id.tv_circle_name);
         convertView.setTag(holder);
      } else {
         holder = (ImageTextHolder)convertView.getTag();
      }

      // Any exception while filling the row is printed, and the view is returned as it stands.
      try {
         String url = "http://api.service.example/" + this.getPhotoUrl(position);
         ImageLoader.getInstance().displayImage(url, holder.icon, CircleUtils.getDisplayOptions(true, 2));
         // In the signed-in user's own row, getNickName_c is shown if it is non-empty, otherwise
         // the nickname; the mark name is skipped.
         if(this.currentUserId == ((PartyMemberBean)this.members.get(position)).getUserId()) {
            if(!TextUtils.isEmpty(((PartyMemberBean)this.members.get(position)).getNickName_c())) {
               holder.label.setText(((PartyMemberBean)this.members.get(position)).getNickName_c());
            } else {
               holder.label.setText(((PartyMemberBean)this.members.get(position)).getNickName());
            }
         } else if(!TextUtils.isEmpty(((PartyMemberBean)this.members.get(position)).getMarkName())) {
            holder.label.setText(((PartyMemberBean)this.members.get(position)).getMarkName());
         } else if(!TextUtils.isEmpty(((PartyMemberBean)this.members.get(position)).getNickName_c())) {
            holder.label.setText(((PartyMemberBean)this.members.get(position)).getNickName_c());
         } else {
            holder.label.setText(((PartyMemberBean)this.members.get(position)).getNickName());
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

      return convertView;
   }
}
