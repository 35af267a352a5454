/*
 * Feeds a list view with one row per CircleThemeBean: author, title, content, date, three praise
 * buttons with counts, a reply count and an optional image grid. Each bind attaches fresh click
 * listeners that carry this adapter, the theme and its position. The praise listeners start a
 * PraiseTask, and the delete listener opens a confirmation dialog that leads to a DeleteThemeTask.
 * Both tasks later edit themes and call setThemes, so this list is the state shared by the adapter
 * and those tasks.
 */
package com.lantenia.circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.NoScrollGridView;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ThemeAdapter extends BaseAdapter {
    /**
     * Package-visible so PraiseTask and DeleteThemeTask can read the list and remove or update
     * entries before calling setThemes.
     */
    List<CircleThemeBean> themes;
    /**
     * Compared with userId to decide whether the delete label is shown; it stays 0 until a caller
     * sets it.
     */
    public int adminId=0;
    private int userId;
    /**
     * Package-visible so the listeners and tasks can show dialogs and toasts and read stored
     * values.
     */
    Context context;

    public ThemeAdapter(Context context, List<CircleThemeBean> themes) {
        this.context = context;
        this.themes = themes;
        LayoutInflater.from(context);

        // Read once at construction with a default of 0, so a later change to the stored value is
        // not seen by this adapter.
        this.userId=CircleUtils.getInt(context, "userId", 0);
    }

    public final void setThemes(List<CircleThemeBean> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    private CircleThemeBean getTheme(int postion) {
        return themes.get(postion);
    }

    @Override
    public final int getCount() {
        return themes.size();
    }

    @Override
    public final Object getItem(int position) {
        return getTheme(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ThemeViewHolder viewHolder;

        // A null convertView means there is no view to reuse, so the row is inflated and its child
        // views are cached in a ThemeViewHolder stored as the tag.
        if (convertView == null) {
            viewHolder = new ThemeViewHolder();
            // Inflating against parent without attaching lets the layout's root parameters apply,
            // while the list view attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_interest_theme_item, parent, false);
            viewHolder.imageGrid = (NoScrollGridView) convertView
                    .findViewById(R.id.gridView);

            viewHolder.praise1Icon = (ImageView) convertView
                    .findViewById(R.id.iv_praise1);
            viewHolder.praise2Icon = (ImageView) convertView
                    .findViewById(R.id.iv_praise2);
            viewHolder.praise3Icon = (ImageView) convertView
                    .findViewById(R.id.iv_praise3);
            convertView
                    .findViewById(R.id.iv_comment);
            viewHolder.praise1CountText = (TextView) convertView
                    .findViewById(R.id.tv_praise1count);
            viewHolder.praise2CountText = (TextView) convertView
                    .findViewById(R.id.tv_praise2count);
            viewHolder.praise3CountText = (TextView) convertView
                    .findViewById(R.id.tv_praise3count);
            viewHolder.commentCountText = (TextView) convertView
                    .findViewById(R.id.tv_commentcount);
            convertView
                    .findViewById(R.id.ll_comment);
            viewHolder.praise1Layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_praise1);
            viewHolder.praise2Layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_praise2);
            viewHolder.praise3Layout = (LinearLayout) convertView
                    .findViewById(R.id.ll_praise3);

            viewHolder.headIcon = (ImageView) convertView
                    .findViewById(R.id.iv_userhead);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.username);
            viewHolder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_content);
            viewHolder.dateText = (TextView) convertView
                    .findViewById(R.id.tv_pubdate);
            viewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_title);
            convertView.findViewById(R.id.iv_user_sex);
            viewHolder.deleteText=(TextView)convertView.findViewById(R.id.tv_delete);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ThemeViewHolder) convertView.getTag();
        }

        CircleThemeBean theme = getTheme(position);

       
        // A failure while loading the avatar is printed and the rest of the row is still filled.
        try {
            String url = "http://app.service.example/"
                    + theme.getUserPhoto();
            ImageLoader.getInstance().displayImage(url, viewHolder.headIcon,
                    CircleUtils.getDisplayOptions(true, 2));

            
        } catch (Exception e) {
            e.printStackTrace();
        }

        //发起者或管理员可以删除
        if(theme.getCreateUserId()==userId || adminId == userId){
        	viewHolder.deleteText.setVisibility(View.VISIBLE);
        	 viewHolder.deleteText.setOnClickListener(new DeleteClickListener2(this,theme, position));
        }else{
        	viewHolder.deleteText.setVisibility(View.GONE);
        }
        // The author's mark name wins when present; an empty or null one falls back to the
        // nickname.
        if (!TextUtils.isEmpty(theme.getMarkName())) {
            viewHolder.nameText.setText(theme.getMarkName());
        } else {
            viewHolder.nameText.setText(theme.getNickName());
        }
        viewHolder.contentText.setText(theme.getThemeContent());
        viewHolder.dateText.setText(CircleUtils.formatDate(
                theme.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        viewHolder.titleText.setText(theme.getThemeTitle());
        // Appending "" turns each count into text, because setText with a bare int would be read
        // as a string resource id.
        viewHolder.praise1CountText.setText(theme.getPraise1Count() + "");
        viewHolder.praise2CountText.setText(theme.getPraise2Count() + "");
        viewHolder.praise3CountText.setText(theme.getPraise3Count() + "");
        viewHolder.commentCountText.setText(theme.getReplyCount() + "");

        // 初始化点赞按钮
        viewHolder.praise1Icon.setBackgroundResource(R.drawable.icon_praise1);
        viewHolder.praise2Icon.setBackgroundResource(R.drawable.icon_praise2);
        viewHolder.praise3Icon.setBackgroundResource(R.drawable.icon_praise3);

        // 当前用户如果已经点过赞
        if (theme.getPraiseType() == 1) {
            viewHolder.praise1Icon
                    .setBackgroundResource(R.drawable.icon_praise1_selector);
        } else if (theme.getPraiseType() == 2) {

            viewHolder.praise2Icon
                    .setBackgroundResource(R.drawable.icon_praise2_selector);
        } else if (theme.getPraiseType() == 3) {

            viewHolder.praise3Icon
                    .setBackgroundResource(R.drawable.icon_praise3_selector);
        }

        // 绑定监听器
            // 点赞
			  viewHolder.praise1Layout      
			            .setOnClickListener(new Praise1ClickListener2(this, theme,position));     
			    viewHolder.praise2Layout     
			             .setOnClickListener(new Praise2ClickListener2(this, theme,position)); 
           
            viewHolder.praise3Layout
                    .setOnClickListener(new Praise3ClickListener(this, theme,position));

            // The grid is made non-clickable and disabled, so it does not react to touches itself.
            viewHolder.imageGrid.setClickable(false);
            viewHolder.imageGrid.setPressed(false);
            viewHolder.imageGrid.setEnabled(false);
            // A null or empty image list hides the grid; otherwise a new ThemeImageAdapter is
            // built for this theme's images and creation source on every bind.
            if (theme.getImages() != null && theme.getImages().size() > 0) {
                viewHolder.imageGrid.setVisibility(View.VISIBLE);
                ThemeImageAdapter gridAdapter = new ThemeImageAdapter(theme.getCreateSource(), theme.getImages(), context);
                viewHolder.imageGrid.setAdapter(gridAdapter);
            } else {
                viewHolder.imageGrid.setVisibility(View.GONE);
            }

        return convertView;
    }
}
