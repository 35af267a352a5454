/*
 * Feeds a list view with one row per PraiseBean, showing the praiser's avatar, name and time, plus
 * the icon for the praise type they chose. Rows are recycled: a PraiseViewHolder is built once per
 * inflated view and stored in its tag. Every later bind fills those cached views from the bean at
 * the given position. setPraises swaps in a new list and asks the list view to redraw.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PraiseBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.EmoticonsTextView;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class PraiseAdapter extends BaseAdapter {
    /**
     * Read on every getCount and getView call, so it must not be null once the list view asks for
     * rows.
     */
    private List<PraiseBean> praises;
    private Context context;

    public PraiseAdapter(Context context, List<PraiseBean> praises) {
        this.context = context;
        this.praises = praises;
        LayoutInflater.from(context);
    }

    public final void setPraises(List<PraiseBean> praises) {
        this.praises = praises;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return praises.size();
    }

    @Override
    public final Object getItem(int position) {
        return getPraise(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list is not reordered.
        return position;
    }



	 @Override
	    public final View getView(int position, View convertView, ViewGroup parent) {
	        PraiseViewHolder viewHolder;

	        // A null convertView means there is no view to reuse, so the row is inflated and its
	        // child views are looked up once; otherwise the cached holder is taken from the tag.
	        if (convertView == null) {
	        	viewHolder = new PraiseViewHolder();
	            convertView = LayoutInflater.from(context).inflate(R.layout.activity_praise_type_item, null);
	            viewHolder.icon = (ImageView) convertView.findViewById(R.id.message_icon);

	            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_message_name);
	            viewHolder.dataText = (TextView) convertView.findViewById(R.id.tv_message_data);
	            viewHolder.contentText = (EmoticonsTextView) convertView.findViewById(R.id.tv_message_contont);
		        viewHolder.praise1Icon = (ImageView) convertView
		                .findViewById(R.id.iv_praise1);
		        viewHolder.praise2Icon = (ImageView) convertView
		                .findViewById(R.id.iv_praise2);
		        viewHolder.praise3Icon = (ImageView) convertView
		                .findViewById(R.id.iv_praise3);
	            viewHolder.praiseLayout=(RelativeLayout)convertView.findViewById(R.id.rl_praise);
	            convertView.setTag(viewHolder);
	        } else {

	        	viewHolder = (PraiseViewHolder) convertView.getTag();
	        }
	        PraiseBean praise = getPraise(position);

	        // 显示文本信息
	        if(!TextUtils.isEmpty(praise.getMarkName())) {
	            // The mark name wins when present; an empty or null one falls back to the
	            // nickname.
	            viewHolder.nameText.setText(praise.getMarkName());
	        } else {
	            viewHolder.nameText.setText(praise.getNickName());
	        }

	        viewHolder.dataText.setText(CircleUtils.formatDate(
	                praise.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
	        
	       
	            // The avatar address is a fixed server prefix followed by the photo path stored in
	            // the bean.
	            String url = "http://app.service.example/"
	                    + praise.getUserPhoto();
	            ImageLoader.getInstance().displayImage(url, viewHolder.icon, CircleUtils.getDisplayOptions(true, 2));
	      
		     // This layout shows praises only, so the text area is hidden and the praise area
		     // shown on every bind.
		     viewHolder.contentText.setVisibility(View.GONE);
		     viewHolder.praiseLayout.setVisibility(View.VISIBLE);
		        // 初始化点赞按钮
		        viewHolder.praise1Icon.setVisibility(View.GONE);
		        viewHolder.praise2Icon.setVisibility(View.GONE);
		        viewHolder.praise3Icon.setVisibility(View.GONE);

		        // 当前用户如果已经点过赞
		        if (praise.getPraiseType() == 1) {
		            viewHolder.praise1Icon.setVisibility(View.VISIBLE);
		           
		        } else if (praise.getPraiseType() == 2) {

		            viewHolder.praise2Icon.setVisibility(View.VISIBLE);
		        } else if (praise.getPraiseType() == 3) {

		            viewHolder.praise3Icon.setVisibility(View.VISIBLE);
		        }
	       


	        return convertView;
	    }
	 private  PraiseBean getPraise(int position) {
	        return praises.get(position);
	    }
    
   
}
