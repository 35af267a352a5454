package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantenia.circle.widget.EmoticonsTextView;

/**
 * 会话列表ui更新连接
 *	
 */
public final class CircleItemHolder {
	
	 /** 帖子-内容 */
	 EmoticonsTextView contentText;
     /** 帖子-头像 */
	 ImageView avatarImage;
	 /** 帖子-昵称 */
	 TextView nameText;
	 /** 帖子-日期 */
	 TextView timeText;
     /**
      * Shows the post's location; unlike its neighbours this field has no label.
      */
     TextView locationText;
	 /** 帖子-喜欢次数 */
	 TextView praiseCountText1;
	 /** 帖子-喜欢次数 */
	 TextView praiseCountText2;
	 /** 赞*/
	 ImageView praiseIcon1;
	 /** 爱心*/
	 ImageView praiseIcon2;
	 /** 嵌入的底部容器*/
	 LinearLayout layoutFooter;
	 /** 引用的内容*/
	 EmoticonsTextView quoteText;
	 /** 引用的图片*/
	 ImageView quoteImage;
	 /** 赞 个数容器*/
	 LinearLayout layoutPraise1;
	 /** 爱心 个数容器*/
	 LinearLayout layoutPraise2;
	 /** 内容容器*/
   	 LinearLayout layoutContent;
   	 /** 删除按钮容器*/
   	 LinearLayout layoutDelete;
   	 /** 图片*/
   	 ImageView quoteIcon;
   	 /**
   	  * Text shown while the item is loading; it carries no label of its own.
   	  */
   	 TextView loadingText;
   	 /** 删除按钮*/
   	 ImageView deleteIcon;
   	 /** 评论个数*/
   	 TextView commentCountText;
   	 /** 转发个数*/
   	 TextView shareCountText;
   	 /** 喜欢个数*/
   	 TextView likeCountText;
   	 /** 性别图标*/
   	 ImageView sexIcon;
   	 /**
   	  * Container for the comment count and its tap target.
   	  */
   	 LinearLayout layoutComment;
   	 /** 图片容器*/
   	 LinearLayout layoutImages;
   	 /** 动态进度*/
   	 ProgressBar progressBar;
   	 /**
   	  * Badge drawn over the quoted item; it has no label either.
   	  */
   	 ImageView quoteBadge;
   	 /** 引用容器*/
   	 LinearLayout layoutQuote;

	 /**
	  * The adapter argument is never stored or read; fields are assigned directly by the adapter
	  * after inflation.
	  */
	 public CircleItemHolder(ChatAdapter adapter) {
	 }
}
