/*
 * Lists incoming relation requests, each row showing the requester's avatar, nickname and request
 * message. Rows are recycled through a RelationRequestViewHolder kept in the view's tag, and each
 * bind reads the bean at the row position.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantenia.circle.R;
import com.lantenia.circle.bean.RealtionRespondBean;
import com.lantenia.circle.util.CircleUtils;

import java.util.List;

public final class RelationRequestAdapter extends BaseAdapter {
    /**
     * Must be non-null. It is kept as passed, so later changes to the caller's list appear once
     * the list view rebinds.
     */
    private List<RealtionRespondBean> relations;
    private Context context;

    public RelationRequestAdapter(Context context,
            List<RealtionRespondBean> relations) {
        this.relations = relations;
        LayoutInflater.from(context);
        this.context = context;
    }

    private RealtionRespondBean getRelation(int i) {
        return relations.get(i);
    }

    public final int getCount() {
        return relations.size();
    }

    public final Object getItem(int i) {
        return getRelation(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        RelationRequestViewHolder relationRequestViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params from the item layout are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_circle_request_item, null);
            relationRequestViewHolder = new RelationRequestViewHolder();
            relationRequestViewHolder.headView = (ImageView) convertView
                    .findViewById(R.id.iv_friend_head);
            relationRequestViewHolder.requestView = (TextView) convertView
                    .findViewById(R.id.tv_friend_request);
            relationRequestViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_friend_name);

            convertView.setTag(relationRequestViewHolder);
        } else {
            relationRequestViewHolder = (RelationRequestViewHolder) convertView
                    .getTag();
        }
        RealtionRespondBean bean = getRelation(position);
        // The avatar URL is the fixed host prefix joined with the stored photo path, loaded with
        // the display options from CircleUtils.getImageOptions(true, 2).
        ImageLoader.getInstance().displayImage("http://app.example/" + bean.getUserPhoto(),
                relationRequestViewHolder.headView, CircleUtils.getImageOptions(true,2));
        relationRequestViewHolder.nameView.setText(bean.getNickName());
        // An empty or null apply message falls back to 我是 followed by the nickname, so the request
        // line always has text.
        if (!TextUtils.isEmpty(bean.getApplyMsg())) {
            relationRequestViewHolder.requestView.setText(bean.getApplyMsg());
        } else {
            relationRequestViewHolder.requestView.setText("我是"
                    + bean.getNickName());
        }

        return convertView;
    }
}
