/*
 * Lists party members with avatar, display name, signature and sex icon, and gives managers a
 * per-row button to block or unblock other members. The signed-in user's id is read once at
 * construction and compared with each row's userId. That comparison picks the naming rule and
 * hides the button on the user's own row. Block and unblock clicks go to listeners that receive
 * this adapter and the member, and they read its package-visible context. setMembers swaps the
 * whole list and refreshes.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantenia.circle.R;
import com.lantenia.circle.bean.PartyMemberBean;
import com.lantenia.circle.util.CircleUtils;

import java.util.List;

public final class PartyMemberAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount and getView read it directly.
     */
    List<PartyMemberBean> members;

    Context context;

    int groupId;

    private int currentUserId;

    /**
     * Checked on every bind, so changing it affects rows only when they are bound again, for
     * example after notifyDataSetChanged.
     */
    public Boolean isManager=false;

    public PartyMemberAdapter(Context context,
            List<PartyMemberBean> members, int groupId) {
        this.context = context;
        this.members = members;
        this.groupId = groupId;
        // Falls back to 0 when no userId is stored.
        currentUserId=CircleUtils.getInt(context, "userId", 0);
    }
    public final void setMembers(List<PartyMemberBean> members) {
        this.members = members;
        notifyDataSetChanged();
    }
    public final int getCount() {
        return members.size();
    }

    public final Object getItem(int position) {
        return members.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CircleMemberViewHolder friendViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.circle_group_member_item, null);
            friendViewHolder = new CircleMemberViewHolder();
            friendViewHolder.headImage = (ImageView) convertView
                    .findViewById(R.id.iv_user_head);
            friendViewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_username);
            convertView.findViewById(R.id.tv_user_level);
            friendViewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_signature);
            friendViewHolder.photoImage = (ImageView) convertView
                    .findViewById(R.id.iv_user_sex);
            friendViewHolder.actionButton= (Button) convertView
                    .findViewById(R.id.btn_opration_member);
            convertView.setTag(friendViewHolder);
        } else {
            friendViewHolder = (CircleMemberViewHolder) convertView
                    .getTag();
        }
        PartyMemberBean bean=members.get(position);
        // An empty photo path shows the placeholder drawable instead of requesting the bare host
        // prefix.
        if (!TextUtils.isEmpty(bean.getUserPhoto())){
            ImageLoader.getInstance().displayImage("http://app.example/" + bean.getUserPhoto(),
                    friendViewHolder.headImage, CircleUtils.getImageOptions(true,2));
        }else{
            friendViewHolder.headImage.setImageResource(R.drawable.icon_none);
        }
        friendViewHolder.nameText.setText(bean.getNickName());
        if (TextUtils.isEmpty(bean.getUserSignature())) {
            friendViewHolder.timeText.setText("无个人签名");
        } else {
            friendViewHolder.timeText.setText(bean.getUserSignature());
        }
        // Name priority for the signed-in user is NickName_c, then NickName. For others it is
        // MarkName, then NickName_c, then NickName. Example: a member with an empty MarkName and
        // NickName_c "Ann" shows "Ann". This choice overrides the nickname set above.
        if (currentUserId == bean.getUserId()) {
            if (!TextUtils.isEmpty(bean.getNickName_c())) {//本人昵称
                friendViewHolder.nameText.setText(bean.getNickName_c());
            } else {
                friendViewHolder.nameText.setText(bean.getNickName());
            }
        } else {
            if (!TextUtils.isEmpty(bean.getMarkName())) {//好友备注
                friendViewHolder.nameText.setText(bean.getMarkName());
            } else if(!TextUtils.isEmpty(bean.getNickName_c())){
                friendViewHolder.nameText.setText(bean.getNickName_c());
            }else{
                friendViewHolder.nameText.setText(bean.getNickName());
            }
        }
        // Sex 1 shows the male icon and 0 the female icon; any other value leaves the image view
        // as it was.
        if (bean.getUserSex() == 1) {
            friendViewHolder.photoImage
                    .setImageResource(R.drawable.icon_nearby_man);
        } else if (bean.getUserSex() == 0) {
            friendViewHolder.photoImage
                    .setImageResource(R.drawable.icon_nearby_woman);
        }
        // Both conditions must hold for the button to show. The listener is replaced on every
        // bind, so a recycled row acts on its current member and position.
        if(isManager&&currentUserId!=bean.getUserId()){
            // isBanned 0 means not blocked and gives the block action; any other value gives the
            // unblock action.
            if(bean.getIsBanned()==0){
                friendViewHolder.actionButton.setText("拉黑");
                friendViewHolder.actionButton.setOnClickListener(new BanClickListener(PartyMemberAdapter.this
                        ,bean,position));
            }else{
                friendViewHolder.actionButton.setText("取消拉黑");
                friendViewHolder.actionButton.setOnClickListener(new UnbanMemberClickListener(PartyMemberAdapter.this
                        ,bean,position));
            }
            friendViewHolder.actionButton.setVisibility(View.VISIBLE);
        }else{
            friendViewHolder.actionButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
