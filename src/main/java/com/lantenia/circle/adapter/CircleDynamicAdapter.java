/*
 * Binds circle dynamics (user posts) to list rows and wires every clickable part of a row to a
 * small listener class in this package. Each listener receives this adapter and reads its context
 * to start screens; showImages is the shared entry to the image pager. The list is supplied later
 * through setBeans or replaceBeans, and getCount reads it, so one of them must run before the
 * adapter is attached. getView fills a DynamicViewHolder, then chooses the row's layout by dynamic
 * type: type 1 shows an image grid, type 2 shows a quoted link whose JSON parameters pick the
 * screen it opens.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lantenia.circle.R;
import com.lantenia.circle.activity.ImagePagerActivity;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.NoScrollGridView;
import com.google.gson.Gson;

import java.util.List;

/**
 * 圈动态公用模块
 * 
 */
public final class CircleDynamicAdapter extends BaseAdapter {

	/** 上下文 */
	Context  context;
	/** 数据列表 */
	List<CircleDynamicBean> beans;
	/**
	 * Id of the signed-in user, read once from shared preferences with 0 as the default; rows
	 * whose author matches it show the delete control.
	 */
	private int currentUserId;
	/**
	 * When true, the author's name and avatar open the user info screen.
	 */
	private Boolean isSelf = false;
	
	/**
	 * init
	 * 
	 * @param context 上下文
	 * @param hasUser 是否可点击头像和昵称查看用户信息
	 */
	public CircleDynamicAdapter(Context context , Boolean hasUser) {
		this.context = context;
		this.isSelf = hasUser;
		currentUserId  = CircleUtils.getSharedInt(context, "userId", 0);
	}
	
	private CircleDynamicBean getBean(int i) {
		return beans.get(i);
	}

	// 打开图片浏览
	void showImages(int index, String[] urls) {
		// The URL array and the starting index travel as intent extras under the keys the pager
		// screen reads.
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		context.startActivity(intent);
	}
	
	/**
	 * Sets the list without notifying the view, so it suits the first load before the adapter is
	 * attached.
	 */
	public void setBeans(List<CircleDynamicBean> beans) {
		this.beans = beans;
	}
	
	/**
	 * Swaps the list and triggers a redraw; use this once the list view is showing the data.
	 */
	public void replaceBeans(List<CircleDynamicBean> beans) {
		this.beans = beans;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int i) {
		return getBean(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicViewHolder holder;
		//转换器
		if(null==convertView){
			// Holder fields are bound by view id; the trailing comments give each view's role,
			// which the field names do not always match.
			holder=new DynamicViewHolder();  
			convertView = LayoutInflater.from(context).inflate(R.layout.circle_dynamic_item,parent,false);  
		    holder.imageGrid=(NoScrollGridView)convertView.findViewById(R.id.gridView);
		    holder.countText=(TextView)convertView.findViewById(R.id.tv_delete);  //删除
		    holder.headImage=(ImageView)convertView.findViewById(R.id.iv_praise1);  //点赞图片1
		    holder.picture1=(ImageView)convertView.findViewById(R.id.iv_praise2);  //点赞图片2
		    holder.mediaImage=(ImageView)convertView.findViewById(R.id.useravatar);  //用户头像
		    holder.nameText=(TextView)convertView.findViewById(R.id.username);  //用户名称
		    holder.timeText=(TextView)convertView.findViewById(R.id.content);  //内容
		    holder.contentText=(TextView)convertView.findViewById(R.id.location);  //位置
		    holder.praiseText=(TextView)convertView.findViewById(R.id.tv_pubdate);  //时间
		    holder.commentText=(TextView)convertView.findViewById(R.id.tv_praise1count);  //点赞1个数
		    holder.shareText=(TextView)convertView.findViewById(R.id.tv_praise2count);  //点赞2个数
		    holder.readText=(TextView)convertView.findViewById(R.id.tv_commentcount);  //评论数
		    holder.tagText=(TextView)convertView.findViewById(R.id.tv_url_mycontent);  //链接附言
		    holder.shareLayout=(LinearLayout)convertView.findViewById(R.id.ll_comment);  //评论
		    holder.praiseLayout=(LinearLayout)convertView.findViewById(R.id.ll_praise1);  //点赞1
		    holder.commentLayout=(LinearLayout)convertView.findViewById(R.id.ll_praise2);  //点赞2
		    holder.footerLayout=(LinearLayout)convertView.findViewById(R.id.ll_url);  //链接
		    holder.actionLayout=(LinearLayout)convertView.findViewById(R.id.ll_content);  //中部
		    holder.deleteImage=(ImageView)convertView.findViewById(R.id.iv_urlimage);  //链接图片
		    holder.picture2=(ImageView)convertView.findViewById(R.id.iv_user_sex); //性别图片
		    holder.deleteText=(TextView)convertView.findViewById(R.id.tv_urlcontent);  //链接内容
		    convertView.setTag(holder);  
		}else{  
			holder=(DynamicViewHolder)convertView.getTag(); 
		}
		CircleDynamicBean circleDynamic = getBean(position);
		try{
			// Avatar loading failures are printed and swallowed so a bad photo path does not stop
			// the rest of the row from binding.
			ImageLoader.getInstance().displayImage("http://app.server.example/"+circleDynamic.getUserPhoto(), holder.mediaImage, CircleUtils.getImageOptions(true, 2));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the author sees the delete control, and a fresh listener is set on each bind so the
		// captured bean and position match the current row.
		if (circleDynamic.getUserId() ==  currentUserId) {
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setOnClickListener(new DeleteClickListener(this, circleDynamic, position));
		} else {
			holder.countText.setVisibility(View.GONE);
			}
		// A mark name, when set, takes priority over the nickname.
		if (TextUtils.isEmpty(circleDynamic.getMarkName())) {
			holder.nameText.setText(circleDynamic.getNickName());
		} else {
			holder.nameText.setText(circleDynamic.getMarkName());
		}
		// Null or whitespace-only content hides the text view.
		if (circleDynamic.getContent() != null && !TextUtils.isEmpty(circleDynamic.getContent().trim())) {
			holder.timeText.setText(circleDynamic.getContent());
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		holder.contentText.setText(circleDynamic.getLocation());
		// Creation time is formatted with second precision, for example 2015-06-01 08:30:00.
		holder.praiseText.setText(CircleUtils.formatDate(circleDynamic.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		holder.commentText.setText(circleDynamic.getPraise1Count()+"");
		holder.shareText.setText(circleDynamic.getPraise2Count()+"");
		holder.readText.setText(circleDynamic.getCommentCount()+"");
		// Both praise icons are reset first because recycled rows may still show the previous
		// row's highlighted state.
		holder.headImage.setBackgroundResource(R.drawable.icon_praise1);
		holder.picture1.setBackgroundResource(R.drawable.icon_praise2);
		
		// Praise type 1 or 2 highlights the matching icon; any other value leaves both at their
		// defaults.
		if (circleDynamic.getPraiseType() == 1) {
			holder.headImage.setBackgroundResource(R.drawable.icon_praise1_selector);
		} else if (circleDynamic.getPraiseType() == 2) {
			holder.picture1.setBackgroundResource(R.drawable.icon_praise2_selector);
		} 
		// Sex 1 shows the male icon and 0 the female icon; any other value leaves the image
		// unchanged.
		if (circleDynamic.getUserSex()==1) {
			holder.picture2.setImageResource(R.drawable.icon_nearby_man);
		} else if (circleDynamic.getUserSex()==0) {
			holder.picture2.setImageResource(R.drawable.icon_nearby_woman);
		}
		holder.praiseLayout.setOnClickListener(new Praise1ClickListener(this, circleDynamic, position));
		holder.commentLayout.setOnClickListener(new Praise2ClickListener(this, circleDynamic,position));
		// Name and avatar get separate listener classes, but both open the same user info screen
		// with the same extras.
		if (isSelf) {
			holder.nameText.setOnClickListener(new UserAvatarClickListener(this, circleDynamic));
			holder.mediaImage.setOnClickListener(new UserNameClickListener(this, circleDynamic));
		}
		holder.shareLayout.setOnClickListener(new DynamicDetailClickListener(this, circleDynamic));
		// Type 1 is a plain post: the image grid appears only when at least one image exists, and
		// the link area is hidden.
		if (circleDynamic.getDynamicType()==1) {
			if (circleDynamic.getImages()!=null&&circleDynamic.getImages().size() > 0) {
				holder.imageGrid.setVisibility(View.VISIBLE);
				holder.imageGrid.setOnTouchInvalidPositionListener(new 	InvalidPositionListener(this));
				// A new grid adapter is built from this bean's images on every bind, so a recycled
				// grid never shows another row's pictures.
				holder.imageGrid.setAdapter(new CircleImageAdapter(circleDynamic.getImages(),context));
				holder.imageGrid.setOnItemClickListener(new ImageItemClickListener(this, circleDynamic));
			} else {
				holder.imageGrid.setVisibility(View.GONE);
			}
			holder.footerLayout.setVisibility(View.GONE);
			holder.actionLayout.setVisibility(View.VISIBLE);
		} else if (circleDynamic.getDynamicType()==2) {
			holder.footerLayout.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.GONE);	
			if (!TextUtils.isEmpty(circleDynamic.getContent())) {
				holder.tagText.setText(circleDynamic.getContent());
				holder.tagText.setVisibility(View.VISIBLE);
			} else {
				holder.tagText.setVisibility(View.GONE);
				holder.tagText.setText(circleDynamic.getContent());
			}
			// 相对路径补全服务器地址
			if (!TextUtils.isEmpty(circleDynamic.getQuoteImage())&&circleDynamic.getQuoteImage().indexOf("http://") == -1) {
				ImageLoader.getInstance().displayImage("http://app.server.example/"+circleDynamic.getQuoteImage(), holder.deleteImage);
			} else {
				ImageLoader.getInstance().displayImage(circleDynamic.getQuoteImage(), holder.deleteImage);
			}
			holder.deleteText.setText(circleDynamic.getQuoteContent());
			// Gson returns null when the quote parameter is null, which the null checks below
			// allow for.
			Gson gson = new Gson();
			MsgParamBean p =
					gson.fromJson(circleDynamic.getQuoteParam(), MsgParamBean.class);
			// Quote parameters decide the destination screen; other keys clear the listener.
			if (p != null && "THEME_SHARE".equals(p.getParamKey())) {
				holder.footerLayout.setOnClickListener(new ThemeShareClickListener(this, p));
			} else if (p != null && "PARTY_SHARE".equals(p.getParamKey())) {
				holder.footerLayout.setOnClickListener(new PartyShareClickListener(this, p));
			} else {
				holder.footerLayout.setOnClickListener(null);
			}
		}
		return convertView;
	}

}
