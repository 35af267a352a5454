/*
 * Adapter for party member rows that show avatar, display name, signature, sex icon, join date and
 * level, reusing views through PartyMemberViewHolder. setMembers replaces the list and notifies
 * the view to redraw.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class PartyMemberAdapter2 extends BaseAdapter {
   private List<PartyMemberBean> members;
   private Context context;

   public PartyMemberAdapter2(Context context, List<PartyMemberBean> members) {
      this.context = context;
      this.members = members;
   }

   public final void setMembers(List<PartyMemberBean> members) {
      this.members = members;
      this.notifyDataSetChanged();
   }

   public final int getCount() {
      // The list must not be null, because size is called on it directly.
      return this.members.size();
   }

   public final Object getItem(int position) {
      return this.members.get(position);
   }

   public final long getItemId(int position) {
      return (long)position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      PartyMemberViewHolder holder = null;
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.circle_party_member_item, (ViewGroup)null);
         holder = new PartyMemberViewHolder();
         holder.headImage = (ImageView)convertView.findViewById(R.id.iv_user_head);
         holder.nickName = (TextView)convertView.findViewById(R.id.tv_username);
         holder.level = (TextView)convertView.findViewById(R.id.tv_user_level);
         holder.signature = (TextView)convertView.findViewById(R.id.tv_signature);
         holder.sexImage = (ImageView)convertView.findViewById(R.id.iv_user_sex);
         holder.createTime = (TextView)convertView.findViewById(R.id.tv_createTime);
         convertView.setTag(holder);
      } else {
         holder = (PartyMemberViewHolder)convertView.getTag();
      }

      PartyMemberBean data = (PartyMemberBean)this.members.get(position);
      // Non-empty photo paths are loaded from the service base URL. Empty ones set the
      // placeholder, so a recycled row does not keep an old avatar.
      if(!TextUtils.isEmpty(data.getUserPhoto())) {
         String url = "http://api.service.example/" + data.getUserPhoto();
         ImageLoader.getInstance().displayImage(url, holder.headImage, CircleUtils.getDisplayOptions(true, 2));
      } else {
         holder.headImage.setImageResource(R.drawable.icon_none);
      }

      // A non-empty mark name takes precedence over the nickname.
      if(TextUtils.isEmpty(data.getMarkName())) {
         holder.nickName.setText(data.getNickName());
      } else {
         holder.nickName.setText(data.getMarkName());
      }

      holder.signature.setText(data.getUserSignature());
      // Sex 1 shows the male icon and 0 the female icon; any other value sets no icon here.
      if(data.getUserSex() == 1) {
         holder.sexImage.setImageResource(R.drawable.icon_nearby_man);
      } else if(data.getUserSex() == 0) {
         holder.sexImage.setImageResource(R.drawable.icon_nearby_woman);
      }

      try {
         // The create time must use the yyyy-MM-dd HH:mm:ss pattern and is reformatted to a
         // two-digit month and day with their unit characters. A null or malformed value throws,
         // and the catch blanks the date text.
         SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
         Date date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(data.getCreateTime());
         holder.createTime.setText(format.format(date));
      } catch (Exception ex) {
         holder.createTime.setText("");
         ex.printStackTrace();
      }

      // The level text is the prefix LV. followed by the rank level number, so rank 3 gives LV.3.
      holder.level.setText("LV." + data.getRankLevel());
      return convertView;
   }
}
