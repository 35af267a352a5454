/*
 * Binds a list of chat messages to rows of one shared layout. Each row shows either its own-user
 * half or its other-user half, chosen by whether the message's user id equals the id given at
 * construction. getView reuses a ChatViewHolder stored as the view tag and decides whether to show
 * a time header from the gap to the previous message. It then switches on message type to fill
 * text, image, voice or share-card views and attach listeners. Voice rows size their bubble from
 * the duration of a cached file, or start a download when the file is missing, and share cards
 * choose a click listener by a key parsed from JSON.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.EmoticonsTextView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 群聊界面 对话集合适配器
 * 
 */
public final class ChatMsgAdapter extends BaseAdapter {
	/**
	 * Used for inflating, loading images and media, and read directly by the click listener
	 * classes in this package when they start activities.
	 */
	Context context;
	/**
	 * Held by reference and not copied; getCount, getItem and getView read it directly on every
	 * call.
	 */
	private List<ChatMsgModel> messages;
	/**
	 * Rows whose message user id equals this value are drawn in the own-message half, and all
	 * other rows in the other-user half.
	 */
	private int userId;
	/**
	 * Attached only to own messages whose upload status is 2, with that message set as the view
	 * tag.
	 */
	private View.OnClickListener clickListener;
	/**
	 * Read once from preferences with an empty default; when it is empty, own rows load each
	 * message's own user photo instead.
	 */
	private String userPhoto;
	/**
	 * Fixed avatar for the other party; when it is empty, each message's user photo is used.
	 */
	private String otherUserPhoto;
	/**
	 * Attached to text, image, voice and card views, each tagged with its message, so the listener
	 * can tell which message was pressed.
	 */
	private View.OnLongClickListener longClickListener;
	/**
	 * Created in the constructor. Voice rows read their duration with a short-lived player that is
	 * released right away, so releasePlayer acts on this instance.
	 */
	MediaPlayer player;
	/**
	 * Base for voice bubble widths, taken once at construction.
	 */
	int screenWidth;
	
	
	/**
	 * 构建一个新的聊天信息适配器
	 * 
	 * @param context
	 *            上下文
	 * @param messageList
	 *            聊天信息
	 * @param userId
	 *            当前用户ID
	 */
	public ChatMsgAdapter(Context context, List<ChatMsgModel> messageList,int userId,View.OnClickListener clickListener,View.OnLongClickListener longClickListener,String otherUserPhoto) {
		this.context = context;
		this.messages = messageList;
		this.userId = userId;
		player = new MediaPlayer();
		this.longClickListener = longClickListener;
		this.clickListener = clickListener;
		this.userPhoto = CircleUtils.getPreference(context, "userPhoto", "");
		this.otherUserPhoto = otherUserPhoto;
		this.screenWidth = CircleUtils.getScreenWidth(context);
	}

	/**
	 * HttpUtils.download runs asynchronously, so this returns before the file exists; the callback
	 * receives the adapter, the target text view, the side flag and the target path.
	 */
	private void downloadVoice(String url,String path,final EmoticonsTextView textView,final Boolean isLeft){
		HttpUtils http = new HttpUtils();
		http.download(url, path, new VoiceDownloadCallback(this, textView, isLeft, path));
	}
	
	/**
	 * 释放播放资源
	 */
	public void releasePlayer(){
		// reset comes before release; any exception, such as one from calling this on an already
		// released player, is printed and ignored.
		try{
			player.reset();
			player.release();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		// All view lookups happen only when a new row is inflated; a recycled row brings its
		// holder back through the tag.
		if (convertView == null) {
			holder = new ChatViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.circle_chat_list_item_send, parent,false);
			// 左边
			holder.leftText = (EmoticonsTextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.leftTime  = (TextView) convertView.findViewById(R.id.tv_sendtime);
			// 右边
			holder.rightText = (EmoticonsTextView) convertView.findViewById(R.id.tv_recechatcontent);
			// 左边头像
			holder.leftAvatarLayout = (LinearLayout) convertView.findViewById(R.id.ll_send);
			// 右边
			holder.rightAvatarLayout = (LinearLayout) convertView.findViewById(R.id.ll_receive);
			// 头像
			holder.leftAvatar  = (ImageView) convertView.findViewById(R.id.iv_send_userhead);
			// 右边
			holder.rightAvatar  = (ImageView) convertView.findViewById(R.id.iv_receive_userhead);
			// 用户昵称
			holder.rightTime  = (TextView) convertView.findViewById(R.id.tv_send_username);
			holder.leftName  = (TextView) convertView.findViewById(R.id.tv_rece_username);
			// 图片上传进度
			holder.progressBar  = (ProgressBar) convertView.findViewById(R.id.pb_send);
			// 发送失败
			holder.durationText  = (TextView) convertView.findViewById(R.id.tv_senderr);
			// 发送的的图片
			holder.imageView  = (ImageView) convertView.findViewById(R.id.iv_send_image);
			// 接受到的图片
			holder.voiceIcon  = (ImageView) convertView.findViewById(R.id.iv_rece_image);
			// 系统消息布局
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.ll_system);
			// 系统消息名称
			holder.rightName  = (TextView) convertView.findViewById(R.id.tv_sysname);
			holder.statusText  = (TextView) convertView.findViewById(R.id.tv_syscontent);
			// 系统消息标题
			holder.titleText  = (TextView) convertView.findViewById(R.id.tv_systitle);
			
			// 发送方系统消息标题
			holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_send_systitle);
			// 系统消息图片
			holder.resendIcon = (ImageView) convertView.findViewById(R.id.iv_sysimage);
			// 消息发送者头像
			holder.videoIcon  = (ImageView) convertView.findViewById(R.id.iv_syshead);
			// 分享点击布局
			holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_sysurl);
			// 发送方系统消息图片
			holder.emoticonIcon = (ImageView) convertView.findViewById(R.id.iv_send_sysimage);
			// 发送方系统消息头像
			holder.playIcon  = (ImageView) convertView.findViewById(R.id.iv_send_syshead);
			// 发送方系统消息内容
			holder.dateText  = (TextView) convertView.findViewById(R.id.tv_send_syscontent);
			// 发送方系统消息布局
			holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.ll_send_sys);
			// 发送方分享点击布局
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.ll_send_sysurl);
			holder.leftBubble = (LinearLayout) convertView.findViewById(R.id.ll_rece_image);
			holder.rightBubble = (LinearLayout) convertView.findViewById(R.id.ll_send_image);
			
			convertView.setTag(holder);
			
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}
		
		final ChatMsgModel chat = messages.get(position);
	
		// The time header shows on the first row, and on later rows unless the update-time gap to
		// the previous message is strictly between 0 and 300000 ms (5 minutes). For example, a gap
		// of 120000 hides it, while 0, a negative gap or 400000 shows it. The gap uses update
		// times, but the displayed text formats the create time.
		if(position == 0){
			holder.leftTime.setVisibility(View.VISIBLE);
			holder.leftTime.setText(CircleUtils.formatDate(chat.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		}else{
			ChatMsgModel chat2= messages.get(position-1);
			long timeGap = chat.getUpdateTime() - chat2.getUpdateTime();
			if(timeGap > 0 && timeGap < 5*60*1000){
				holder.leftTime.setVisibility(View.GONE);
			}else{
				holder.leftTime.setVisibility(View.VISIBLE);
				holder.leftTime.setText(CircleUtils.formatDate(chat.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			}
		}
		
		// Own-message branch. It first hides the other-user half and both card layouts and clears
		// long-click listeners that this recycled view may still carry from an earlier row.
		if (chat.getUserId() == userId){ // 用户消息
				// 显示用户头像
				if(!TextUtils.isEmpty(this.userPhoto)){
					ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+this.userPhoto, holder.leftAvatar, CircleUtils.getImageOptions(true,2));
				}else{
					ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+chat.getUserPhoto(), holder.leftAvatar,CircleUtils.getImageOptions(true, 2));
				}
		
				holder.leftAvatarLayout.setVisibility(View.VISIBLE);
				holder.rightAvatarLayout.setVisibility(View.GONE);
				holder.imageLayout.setVisibility(View.GONE);
				holder.footerLayout.setVisibility(View.GONE);
				holder.rightTime.setText(chat.getNickName());
				
				holder.leftText.setOnLongClickListener(null);
				holder.imageView.setOnLongClickListener(null);
				// Voice rows set their own width further down, and every other type resets the
				// width to wrap content in case this view last held a voice bubble.
				if(chat.getMsgType() != 3){//非语音消息宽度自适应
					ViewGroup.LayoutParams param = holder.leftText.getLayoutParams();
				 	param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				 	holder.leftText.setLayoutParams(param);
				 	holder.leftText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				}
				// Auto-linking (mask 1, web URLs) is turned on only once a message is neither
				// uploading nor failed.
				if(chat.getUploadStaus() == 1){//正在上传状态
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.durationText.setVisibility(View.GONE);
					holder.leftText.setOnClickListener(null);
					holder.imageView.setOnClickListener(null);
					holder.leftText.setAutoLinkMask(0);
				}else if(chat.getUploadStaus() == 2){//失败状态
					holder.progressBar.setVisibility(View.GONE);
					holder.durationText.setVisibility(View.VISIBLE);
					holder.leftText.setAutoLinkMask(0);
				}else{
					holder.progressBar.setVisibility(View.GONE);
					holder.durationText.setVisibility(View.GONE);
					holder.leftText.setOnClickListener(null);
					holder.imageView.setOnClickListener(null);
					holder.leftText.setAutoLinkMask(1);
				}
				
				//拼装数据
				if(chat.getMsgType() == 3){//语音消息
					holder.leftText.setTag(chat);
					holder.leftText.setOnLongClickListener(longClickListener);
					holder.imageView.setVisibility(View.GONE);
					holder.rightBubble.setVisibility(View.GONE);
					holder.leftText.setVisibility(View.VISIBLE);
					holder.leftText.getLayoutParams();
						// For a locally sent voice message, msgContent holds the file location,
						// which is parsed as a Uri and measured with a throwaway MediaPlayer.
						if(chat.getIsSend()==1){//本地
							int duration = 0;
							// MediaPlayer.create returns null when it fails; the resulting
							// NullPointerException is caught, the duration stays 0, and the
							// shortest bubble is drawn.
							MediaPlayer durationPlayer = MediaPlayer.create(context, Uri.parse(chat.getMsgContent()));
							try{
								duration = durationPlayer.getDuration()/1000;
							}catch(Exception e){
								e.printStackTrace();
							}finally{
								if(durationPlayer != null){
									durationPlayer.release();
								}
							}
							ViewGroup.LayoutParams param = holder.leftText.getLayoutParams();
						 	// Width grows linearly from a quarter to two thirds of the screen.
						 	// Under 3 s it is screenWidth/4; from 3 to 24 s it adds
						 	// 5*duration*screenWidth/12/25 in integer steps; at 25 s or more it is
						 	// screenWidth*2/3. With a width of 1080: 10 s gives 270+180=450, and
						 	// 24 s gives 270+432=702, just under 720.
						 	if(duration < 25){
						 		if(duration < 3){
						 			param.width = screenWidth/4;
						 		}else{
						 			param.width = (screenWidth/4) + 5*duration*screenWidth/12/25;
						 		}
						    }else{
						    	param.width = screenWidth*2/3;
						    }
					 		holder.leftText.setGravity(Gravity.RIGHT);
							holder.leftText.setLayoutParams(param);
							// The label shows whole seconds, because getDuration's milliseconds
							// were divided by 1000, followed by a fixed suffix.
							holder.leftText.setText(duration+"\u2033(("); 
							holder.leftText.setOnClickListener(new VoiceMessageClickListener(this, chat));
						}else{//服务器
							// For a server voice message, the cache file name is the last segment
							// of msgVoicePath, appended directly to StoragePaths.cacheDir. So path
							// a/b/x is cached as cacheDir+x, and two paths with the same last
							// segment share one file. Nothing is bound when the path is empty.
							if(!TextUtils.isEmpty(chat.getMsgVoicePath())){
								String path = chat.getMsgVoicePath();
								String title = path.substring(path.lastIndexOf("/")+1);
								File file = new File(StoragePaths.cacheDir+title);
								if(file.exists() && file.isFile()){//本地已有
									MediaPlayer durationPlayer = MediaPlayer.create(context, Uri.parse(StoragePaths.cacheDir+title));
									int duration = 0;
									try{
										duration = durationPlayer.getDuration()/1000;
									}catch(Exception e){
										e.printStackTrace();
									}finally{
										if(durationPlayer != null){
											durationPlayer.release();
										}
									}
									ViewGroup.LayoutParams param = holder.leftText.getLayoutParams();
								 	if(duration < 25){
								 		if(duration < 3){
								 			param.width = screenWidth/4;
								 		}else{
								 			param.width = (screenWidth/4) + 5*duration*screenWidth/12/25;
								 		}
								    }else{
								    	param.width =  screenWidth*2/3;
								    }
									holder.leftText.setLayoutParams(param);
									holder.leftText.setGravity(Gravity.RIGHT);
									holder.leftText.setText(duration+"\u2033((");
									// Playback of the cached file is handed to
									// LocalAudioClickListener by file name only.
									holder.leftText.setOnClickListener(new LocalAudioClickListener(this, title));
								}else{//本地没有下载本地
									// When the file is not cached, this pass sets no duration,
									// width or click listener on the row; only the download is
									// started.
									downloadVoice("http://app.clinic-hub.example/"+path, StoragePaths.cacheDir+title, holder.leftText,true);
								}
							}
						}
				}else if(chat.getMsgType() == 2){
					holder.imageView.setTag(chat);
					holder.imageView.setOnLongClickListener(longClickListener);
					holder.leftText.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.VISIBLE);
					holder.rightBubble.setVisibility(View.VISIBLE);
					// Locally sent images are decoded from msgContent by CircleUtils.loadBitmap.
					// Server images load asynchronously through Universal Image Loader, and only
					// those get ImageMessageClickListener.
					if(chat.getIsSend()==1){//本地
						holder.imageView.setImageBitmap(CircleUtils.loadBitmap(context, chat.getMsgContent()));
					}else{//服务器
						if(!TextUtils.isEmpty(chat.getMsgImagePath())){
							ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+chat.getMsgImagePath(), holder.imageView);
							holder.imageView.setOnClickListener(new ImageMessageClickListener(this, chat));
						}
					}
					
				}else if(chat.getMsgType() == 1){//文字
					holder.leftText.setVisibility(View.VISIBLE);
					holder.imageView.setVisibility(View.GONE);
					holder.rightBubble.setVisibility(View.GONE);
					holder.leftText.setText(chat.getMsgContent());
					holder.leftText.setTag(chat);
					holder.leftText.setOnLongClickListener(longClickListener);
				}else if(chat.getMsgType() == 0){//系统消息
			 		// On the own side, a system notice reuses the time header to show its content,
			 		// replacing the time set above, and hides both message halves and both card
			 		// layouts.
			 		if(chat.getIsNotify() == 1){//显示通知
			 			holder.leftTime.setText(chat.getMsgContent());
						holder.leftTime.setVisibility(View.VISIBLE);
					}else{//不显示
						holder.leftTime.setVisibility(View.GONE);
					}
					holder.leftAvatarLayout.setVisibility(View.GONE);
					holder.rightAvatarLayout.setVisibility(View.GONE);
					holder.imageLayout.setVisibility(View.GONE);
				}else if(chat.getMsgType() == 5){
					// A malformed msgParam, a null msgParam (Gson then returns null) or a null
					// paramKey throws here. The catch prints it, leaving the card partly bound.
					try{
						holder.footerLayout.setVisibility(View.VISIBLE);
						holder.leftAvatarLayout.setVisibility(View.GONE);			
						holder.actionLayout.setTag(chat);
						holder.actionLayout.setOnLongClickListener(longClickListener);
						// The click listener is cleared before parsing, so a card shown in a
						// recycled view does not keep the previous message's target.
						holder.actionLayout.setOnClickListener(null);
						Gson gson = new Gson();
						MsgParamBean bean = gson.fromJson(chat.getMsgParam(),MsgParamBean.class);
						// The paramKey picks the click target; an unknown key leaves the row without one.
						if(bean.getParamKey().equals("url")){//跳转到网页
							holder.actionLayout.setOnClickListener(new UrlClickListener(this, bean));
						}else if(bean.getParamKey().equals("COUPON")){
							holder.actionLayout.setOnClickListener(new CouponPublicClickListener(this, bean));
						}else if(bean.getParamKey().equals("THEME_SHARE")){//跳转到主题详情页
							holder.actionLayout.setOnClickListener(new ThemeDetailClickListener(this, bean));
						}else if(bean.getParamKey().equals("PARTY_SHARE")){//跳转到聚会详情页
							holder.actionLayout.setOnClickListener(new PartyDetailClickListener(this, bean));
						}else if(bean.getParamKey().equals("URL_INNER")){
							holder.actionLayout.setOnClickListener(new ExternalUrlClickListener(this, bean));
						}else if(bean.getParamKey().equals("URL_OUTER")){
							holder.actionLayout.setOnClickListener(new TokenUrlClickListener(this, bean));
						}
						
						// Image paths that start with http are used as given; any other path is
						// prefixed with the server base URL.
						if(!TextUtils.isEmpty(chat.getMsgImagePath())){
							if(chat.getMsgImagePath().startsWith("http")){
								ImageLoader.getInstance().displayImage(chat.getMsgImagePath(),  holder.emoticonIcon);								
							}else{
								ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+chat.getMsgImagePath(),  holder.emoticonIcon);
							}
						}
						ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+chat.getUserPhoto(), holder.playIcon,CircleUtils.getImageOptions(true, 2));
						holder.dateText.setText(chat.getMsgContent());
						if(!TextUtils.isEmpty(chat.getMsgTitle())){
							holder.subtitleText.setText(chat.getMsgTitle());
							holder.subtitleText.setVisibility(View.VISIBLE);
						}else{
							holder.subtitleText.setVisibility(View.GONE);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
	
				// This runs after the type branch, so for failed messages the adapter's
				// clickListener replaces any click listener set above, such as
				// ImageMessageClickListener. The view is tagged with the message for the caller.
				if(chat.getUploadStaus() == 2){
					holder.progressBar.setVisibility(View.GONE);
					holder.durationText.setVisibility(View.VISIBLE);
					if(chat.getMsgType() == 2){
						holder.imageView.setTag(chat);
						holder.imageView.setOnClickListener(this.clickListener);
					}else{
						holder.leftText.setTag(chat);
						holder.leftText.setOnClickListener(this.clickListener);
					}
					
				}
		} else {
				// Other-user branch. It mirrors the own branch with the receive-side views and has
				// no upload-status handling.
				holder.leftAvatarLayout.setVisibility(View.GONE);
				holder.rightAvatarLayout.setVisibility(View.VISIBLE);
				holder.imageLayout.setVisibility(View.GONE);
				holder.footerLayout.setVisibility(View.GONE);
				holder.rightText.setOnLongClickListener(null);
				holder.voiceIcon.setOnLongClickListener(null);
				
				if(!TextUtils.isEmpty(this.otherUserPhoto)){
					ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+this.otherUserPhoto, holder.rightAvatar,CircleUtils.getImageOptions(true,2));
				}else{
					ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+chat.getUserPhoto(), holder.rightAvatar,CircleUtils.getImageOptions(true, 2));
				}
				holder.leftName.setText(chat.getNickName());
				if(chat.getMsgType() != 3){//非语音消息宽度自适应
					ViewGroup.LayoutParams param = holder.rightText.getLayoutParams();
				 	param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				 	holder.rightText.setLayoutParams(param);
				 	holder.rightText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				}
				// Tapping the avatar goes to UserInfoClickListener with this message.
				holder.rightAvatar.setOnClickListener(new UserInfoClickListener(this, chat));
				//拼装数据
				if(chat.getMsgType() == 3){//语音消息
					holder.rightText.setTag(chat);
					holder.rightText.setOnLongClickListener(longClickListener);
					holder.voiceIcon.setVisibility(View.GONE);
					holder.leftBubble.setVisibility(View.GONE);
					holder.rightText.setVisibility(View.VISIBLE);
					// Default label, replaced below only when the voice file is already cached.
					holder.rightText.setText("(((");
					if(!TextUtils.isEmpty(chat.getMsgVoicePath())){
						String path = chat.getMsgVoicePath();
						String title = path.substring(path.lastIndexOf("/")+1);
						File file = new File(StoragePaths.cacheDir+title);
						if(file.exists() && file.isFile()){//本地已有
							MediaPlayer durationPlayer = MediaPlayer.create(context, Uri.parse(StoragePaths.cacheDir+title));
							int duration = 0;
							try{
								duration = durationPlayer.getDuration()/1000;
							}catch(Exception e){
								e.printStackTrace();
							}finally{
								if(durationPlayer != null){
									durationPlayer.release();
								}
							}
							ViewGroup.LayoutParams param = holder.rightText.getLayoutParams();
						 	if(duration < 25){
						 		if(duration < 3){
						 			param.width = screenWidth/4;
						 		}else{
						 			param.width = (screenWidth/4) + 5*duration*screenWidth/12/25;
						 		}
						    }else{
						    	param.width =  screenWidth*2/3;
						    }
							holder.rightText.setGravity(Gravity.LEFT);
							holder.rightText.setLayoutParams(param);
							holder.rightText.setText(duration+"\u2033((");
							holder.rightText.setOnClickListener(new AudioFileClickListener(this, title));
						}else{//本地没有下载本地
							downloadVoice("http://app.clinic-hub.example/"+path, StoragePaths.cacheDir+title, holder.rightText,false);
						}
					}
					
				}else if(chat.getMsgType() == 2){
					holder.voiceIcon.setTag(chat);
					holder.voiceIcon.setOnLongClickListener(longClickListener);
					holder.rightText.setVisibility(View.GONE);
					holder.voiceIcon.setVisibility(View.VISIBLE);
					holder.leftBubble.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(chat.getMsgImagePath())){
						ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+chat.getMsgImagePath(), holder.voiceIcon);
						holder.voiceIcon.setOnClickListener(new ImageClickListener(this, chat));
					}
				}else if(chat.getMsgType() == 1){//文字
					holder.rightText.setText(chat.getMsgContent());
					// Clears a click listener that a recycled voice row may have left on this text
					// view.
					holder.rightText.setOnClickListener(null);
					holder.rightText.setVisibility(View.VISIBLE);
					holder.rightText.setTag(chat);
					holder.rightText.setOnLongClickListener(longClickListener);
					holder.voiceIcon.setVisibility(View.GONE);
					holder.leftBubble.setVisibility(View.GONE);
				}else if(chat.getMsgType() == 0){//系统消息
					if(chat.getIsNotify() == 1){
						holder.leftTime.setText(chat.getMsgContent());
						holder.leftTime.setVisibility(View.VISIBLE);
					}else{
						holder.leftTime.setVisibility(View.GONE);
					}
					holder.leftAvatarLayout.setVisibility(View.GONE);
					holder.rightAvatarLayout.setVisibility(View.GONE);
					holder.imageLayout.setVisibility(View.GONE);
				}else if(chat.getMsgType() == 5){
					try{
						holder.leftAvatarLayout.setVisibility(View.GONE);
						holder.imageLayout.setVisibility(View.VISIBLE);
						holder.rightAvatarLayout.setVisibility(View.GONE);
						holder.voiceLayout.setTag(chat);
						holder.voiceLayout.setOnLongClickListener(longClickListener);
						holder.voiceLayout.setOnClickListener(null);
						Gson gson = new Gson();
						MsgParamBean bean = gson.fromJson(chat.getMsgParam(),MsgParamBean.class);
						if(bean.getParamKey().equals("url")){//跳转到网页
							holder.voiceLayout.setOnClickListener(new WebViewClickListener(this, bean));
						}else if(bean.getParamKey().equals("COUPON")){
							holder.voiceLayout.setOnClickListener(new CouponDetailClickListener(this, bean));
						}else if(bean.getParamKey().equals("THEME_SHARE")){//跳转到主题详情页
							holder.voiceLayout.setOnClickListener(new ThemeDetailClickListener3(this, bean));
						}else if(bean.getParamKey().equals("PARTY_SHARE")){//跳转到聚会详情页
							holder.voiceLayout.setOnClickListener(new PartyDetailClickListener3(this, bean));
						}else if(bean.getParamKey().equals("URL_INNER")){//应用内网页打开
							holder.voiceLayout.setOnClickListener(new InnerWebViewClickListener(this, bean));
						}else if(bean.getParamKey().equals("URL_OUTER")){//跳转到浏览器
							holder.voiceLayout.setOnClickListener(new OuterUrlClickListener(context, bean));
						}
						
						
						if(!TextUtils.isEmpty(chat.getMsgImagePath())){
							if(chat.getMsgImagePath().startsWith("http")){
								ImageLoader.getInstance().displayImage(chat.getMsgImagePath(),  holder.resendIcon);								
							}else{
								ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+chat.getMsgImagePath(),  holder.resendIcon);
							}
						}
						ImageLoader.getInstance().displayImage("http://app.clinic-hub.example/"+chat.getUserPhoto(), holder.videoIcon,CircleUtils.getImageOptions(true, 2));
						holder.rightName.setText("系统");
						holder.statusText.setText(chat.getMsgContent());
						if(!TextUtils.isEmpty(chat.getMsgTitle())){
							holder.titleText.setText(chat.getMsgTitle());
							holder.titleText.setVisibility(View.VISIBLE);
						}else{
							holder.titleText.setVisibility(View.GONE);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
		} 
		
		return convertView;
	}

}
