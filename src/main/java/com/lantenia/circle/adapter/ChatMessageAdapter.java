/*
 * Binds a list of group chat messages to list rows. A row shows a sent bubble, a received bubble,
 * a shared-link card on either side, or only a header line: the side comes from comparing the
 * message's sender id with the current user's id, and the rest from its numeric message type.
 * getView inflates or reuses a row and caches its child views in a CircleItemHolder. It then sets
 * the time header from the gap to the previous message, shows and hides sub-layouts, and rebinds
 * listeners for the chosen case. Voice bubbles are sized by clip length, read from a local file,
 * and clips not yet cached are fetched through downloadVoice. The small listener classes in this
 * package get the adapter and use its context to start activities.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.widget.EmoticonsTextView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Rows are recycled, so every branch of getView must reset any visibility, text or listener that
 * another branch may have left on a reused view.
 */
public final class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Kept by reference, not copied; getCount and getView read it live, so a caller that changes
	 * the list must then call notifyDataSetChanged.
	 */
	private List<ChatGroupMsgModel> messages;
	Context context;
	/**
	 * Id of the current user; a message whose user id equals it is drawn on the send side, and
	 * every other message on the receive side.
	 */
	private int userId;
	/**
	 * One player per adapter, created in the constructor and package-visible; once stopPlaying has
	 * released it, it cannot be used again.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Supplied by the caller and set on text, image, voice and link views; each of those views
	 * carries its ChatGroupMsgModel as a tag, so the listener can tell which message was pressed.
	 */
	private OnLongClickListener longClickListener;
	/**
	 * Attached only to sent messages whose upload status is 2, again with the model as the view's
	 * tag.
	 */
	private OnClickListener clickListener;
	/**
	 * Read once at construction; when it is non-empty it replaces each own message's photo path as
	 * the sent avatar.
	 */
	private String userPhoto;
	/**
	 * Pixel width used to size voice bubbles between a quarter and two thirds of the screen.
	 */
	int screenWidth;

	public ChatMessageAdapter(Context ctx, List<ChatGroupMsgModel> items, int userId, OnClickListener clickListener1,
			OnLongClickListener longClickListener) {

		context = ctx;
		this.messages = items;
		this.userId = userId;
		this.mediaPlayer = new MediaPlayer();
		this.longClickListener = longClickListener;
		this.clickListener = clickListener1;
		// Read through CircleUtils.getString with key userPhoto and an empty default; it is not
		// refreshed later.
		this.userPhoto = CircleUtils.getString(ctx, "userPhoto", "");
		this.screenWidth = CircleUtils.getScreenWidth(ctx);
	}

	/**
	 * Creates a new HttpUtils for each call and hands the target view, the side flag and the
	 * target path to VoiceLoadCallback.
	 */
	private void downloadVoice(String url, String filePath, EmoticonsTextView tv, Boolean issend) {

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.download(url, filePath, new VoiceLoadCallback(this, tv, issend, filePath));
	}

	/**
	 * Resets and then releases the shared player; exceptions, such as a reset on an already
	 * released player, are printed and ignored. The player is not recreated afterwards.
	 */
	public final void stopPlaying() {

		try {
			mediaPlayer.reset();
			mediaPlayer.release();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int getCount() {

		return messages.size();
	}

	@Override
	public final Object getItem(int position) {

		return (ChatGroupMsgModel) messages.get(position);
	}

	/**
	 * Uses the position as the id, so ids shift when messages are inserted or removed.
	 */
	@Override
	public final long getItemId(int position) {

		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

		CircleItemHolder holder;
		// Every row inflates the send layout, because it holds the send, receive and both system
		// sub-layouts; the view lookups run only on inflation, and the holder is stored as the
		// view's tag for reuse.
		if (convertView == null) {
			holder = new CircleItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.circle_chat_list_item_send, parent, false);
			holder.chatContent = (EmoticonsTextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.sendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
			holder.receiveChatContent = (EmoticonsTextView) convertView.findViewById(R.id.tv_recechatcontent);
			holder.sendLayout = (LinearLayout) convertView.findViewById(R.id.ll_send);
			holder.receiveLayout = (LinearLayout) convertView.findViewById(R.id.ll_receive);
			holder.sendUserHead = (ImageView) convertView.findViewById(R.id.iv_send_userhead);
			holder.receiveUserHead = (ImageView) convertView.findViewById(R.id.iv_receive_userhead);
			holder.sendUserName = (TextView) convertView.findViewById(R.id.tv_send_username);
			holder.receiveUserName = (TextView) convertView.findViewById(R.id.tv_rece_username);
			holder.sendProgress = (ProgressBar) convertView.findViewById(R.id.pb_send);
			holder.sendError = (TextView) convertView.findViewById(R.id.tv_senderr);
			holder.sendImage = (ImageView) convertView.findViewById(R.id.iv_send_image);
			holder.receiveImage = (ImageView) convertView.findViewById(R.id.iv_rece_image);
			holder.systemLayout = (LinearLayout) convertView.findViewById(R.id.ll_system);
			holder.systemName = (TextView) convertView.findViewById(R.id.tv_sysname);
			holder.systemContent = (TextView) convertView.findViewById(R.id.tv_syscontent);
			holder.systemImage = (ImageView) convertView.findViewById(R.id.iv_sysimage);
			holder.systemHead = (ImageView) convertView.findViewById(R.id.iv_syshead);
			holder.systemUrlLayout = (LinearLayout) convertView.findViewById(R.id.ll_sysurl);
			holder.systemTitle = (TextView) convertView.findViewById(R.id.tv_systitle);
			holder.sendSystemTitle = (TextView) convertView.findViewById(R.id.tv_send_systitle);
			holder.sendSystemImage = (ImageView) convertView.findViewById(R.id.iv_send_sysimage);
			holder.sendSystemHead = (ImageView) convertView.findViewById(R.id.iv_send_syshead);
			holder.sendSystemContent = (TextView) convertView.findViewById(R.id.tv_send_syscontent);
			holder.sendSystemLayout = (LinearLayout) convertView.findViewById(R.id.ll_send_sys);
			holder.sendSystemUrlLayout = (LinearLayout) convertView.findViewById(R.id.ll_send_sysurl);
			holder.receiveImageLayout = (LinearLayout) convertView.findViewById(R.id.ll_rece_image);
			holder.sendImageLayout = (LinearLayout) convertView.findViewById(R.id.ll_send_image);
			convertView.setTag(holder);
		}
		else {
			holder = (CircleItemHolder) convertView.getTag();
		}
		ChatGroupMsgModel model = (ChatGroupMsgModel) messages.get(position);
		// The time header is hidden only when this message's update time is strictly between 0 and
		// 300000 ms after the previous one's. A gap of 120000 hides it; a gap of 0, a negative gap
		// or exactly 300000 shows it. The text shown is the create time, not the update time.
		if (position != 0) {
			ChatGroupMsgModel model2 = (ChatGroupMsgModel) messages.get(position - 1);
			long seconds = model.getUpdateTime() - model2.getUpdateTime();
			if (seconds > 0 && seconds < 300000) { // 5分钟
				holder.sendTime.setVisibility(View.GONE);
			}
			else {
				holder.sendTime.setVisibility(View.VISIBLE);
				holder.sendTime.setText(CircleUtils.formatTime(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			}
		}
		else {
			// The first row always shows its time.
			holder.sendTime.setVisibility(View.VISIBLE);
			holder.sendTime.setText(CircleUtils.formatTime(model.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
		}

		if (model.getUserId() == this.userId) { // 自己发送的消息
			// Own avatar: the stored userPhoto when set, otherwise the message's own photo, in
			// both cases after the fixed server prefix.
			String imgJsonUrl = "";
			if (!TextUtils.isEmpty(this.userPhoto)) {
				imgJsonUrl = "http://app.demo.example/" + this.userPhoto;
			}
			else {
				imgJsonUrl = "http://app.demo.example/" + model.getUserPhoto();
			}
			ImageLoader.getInstance().displayImage(imgJsonUrl, holder.sendUserHead, CircleUtils.getDisplayOptions(true, 2));
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.systemLayout.setVisibility(View.GONE);
			holder.receiveLayout.setVisibility(View.GONE);
			holder.sendSystemLayout.setVisibility(View.GONE); // 分享链接
			holder.sendUserName.setText(model.getNickName());
			// Clears long-press handlers left by a recycled row; the type branches below set them
			// again only where they are needed.
			holder.chatContent.setOnLongClickListener(null);
			holder.sendImage.setOnLongClickListener(null);
			// Non-voice messages get a wrap-content, left-aligned bubble, undoing the fixed width
			// and right gravity a voice row may have left on this reused view.
			if (model.getMsgType() != 3) {
				LayoutParams ll = holder.chatContent.getLayoutParams();
				ll.width = LayoutParams.WRAP_CONTENT;
				holder.chatContent.setLayoutParams(ll);
				holder.chatContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			}
			if (model.getUploadStaus() == 1) { // 上传中的消息 禁掉点击事件
				holder.sendProgress.setVisibility(View.VISIBLE);
				holder.sendError.setVisibility(View.GONE);
				holder.chatContent.setOnClickListener(null);
				holder.sendImage.setOnClickListener(null);
				holder.chatContent.setAutoLinkMask(0);
			}
			else if (model.getUploadStaus() == 2) {
				// 发送失败的消息
				holder.sendProgress.setVisibility(View.GONE);
				// Click listeners are not cleared for a failed send; the status-2 block after the
				// type branches attaches clickListener instead.
				holder.sendError.setVisibility(View.VISIBLE);
				holder.chatContent.setAutoLinkMask(0);
			}
			else {
				holder.sendProgress.setVisibility(View.GONE);
				holder.sendError.setVisibility(View.GONE);
				holder.chatContent.setOnClickListener(null);
				holder.sendImage.setOnClickListener(null);
				// Mask 1 is Linkify.WEB_URLS, so web addresses become links only once the upload
				// has finished; uploading and failed messages use 0.
				holder.chatContent.setAutoLinkMask(1);
			}
			if (model.getMsgType() == 3) { // 自己发送的语音
				holder.chatContent.setTag(model);
				holder.chatContent.setOnLongClickListener(longClickListener);
				holder.sendImage.setVisibility(View.GONE);
				holder.sendImageLayout.setVisibility(View.GONE);
				holder.chatContent.setVisibility(View.VISIBLE);
				if (model.getIsSend() == 1) // 本条是刚发送的
				{
					// For a just-sent voice, msgContent holds the local file path. The duration is
					// read with a throwaway player that is released straight away. If create
					// returns null, getDuration throws inside the try and the length stays 0.
					String sendfilePath = model.getMsgContent();
					MediaPlayer durationPlayer = MediaPlayer.create(context, Uri.parse(sendfilePath));
					int seconds = 0;
					try {
						seconds = durationPlayer.getDuration() / 1000;
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					if (durationPlayer != null) durationPlayer.release();
					LayoutParams ll = holder.chatContent.getLayoutParams();
					// Width grows from a quarter of the screen: w/4 under 3 s, w/4 + w*s*5/12/25
					// from 3 to 24 s, and w*2/3 from 25 s on. The formula would also reach w*2/3
					// at 25 s, since 1/4 + 5/12 = 2/3. With w = 1080 and s = 10 this gives 270 +
					// 180 = 450 px; at s = 24 it gives 702 px, and at 25 or more 720 px. Integer
					// division truncates at each step.
					if (seconds < 25) {
						if (seconds < 3) {
							ll.width = this.screenWidth / 4;
						}
						else {
							ll.width = this.screenWidth / 4 + this.screenWidth * seconds * 5 / 12 / 25;
						}
					}
					else {
						ll.width = this.screenWidth * 2 / 3;
					}
					holder.chatContent.setGravity(Gravity.RIGHT);
					holder.chatContent.setLayoutParams(ll);
					// The label is the whole number of seconds followed by a fixed mark.
					holder.chatContent.setText(seconds + "″((");
					holder.chatContent.setOnClickListener(new MsgVoiceClickListener(this, model));
				}
				else {
					// A stored voice is named by the last path segment of msgVoicePath and looked
					// up in the cache directory. A cached file is measured and sized as above and
					// plays through VoiceUrlClickListener; otherwise it is downloaded into that
					// cache path. An empty path leaves the bubble's text and listeners as they
					// were.
					if (!TextUtils.isEmpty(model.getMsgVoicePath())) {
						String msgVoicePath = model.getMsgVoicePath();
						String sendfilePath1 = msgVoicePath.substring(msgVoicePath.lastIndexOf("/") + 1);
						// cacheDir is joined to the file name with no separator added.
						File file = new File(StoragePaths.cacheDir + sendfilePath1);
						if (file.exists() && file.isFile()) {
							MediaPlayer durationPlayer = MediaPlayer.create(context, Uri.parse(StoragePaths.cacheDir + sendfilePath1));
							int sendVoiceTime = 0;
							try {
								sendVoiceTime = durationPlayer.getDuration() / 1000;
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							if (durationPlayer != null) durationPlayer.release();
							LayoutParams ll = holder.chatContent.getLayoutParams();
							if (sendVoiceTime < 25) {
								if (sendVoiceTime < 3) {
									ll.width = this.screenWidth / 4;
								}
								else {
									ll.width = this.screenWidth / 4 + this.screenWidth * sendVoiceTime * 5 / 12 / 25;
								}
							}
							else {
								ll.width = this.screenWidth * 2 / 3;
							}
							holder.chatContent.setLayoutParams(ll);
							holder.chatContent.setGravity(Gravity.RIGHT);
							holder.chatContent.setText(sendVoiceTime + "″((");
							holder.chatContent.setOnClickListener(new VoiceUrlClickListener(this, sendfilePath1));
						}
						else {
							sendfilePath1 = StoragePaths.cacheDir + sendfilePath1;
							String sendVoiceUrl = "http://app.demo.example/" + msgVoicePath;
							// true tells the callback this is a sent-side bubble.
							this.downloadVoice(sendVoiceUrl, sendfilePath1, holder.chatContent, true);
						}
					}
				}

			}
			else if (model.getMsgType() == 2) { // 图片
				holder.sendImage.setTag(model);
				holder.sendImage.setOnLongClickListener(longClickListener);
				holder.chatContent.setVisibility(View.GONE);
				holder.sendImage.setVisibility(View.VISIBLE);
				holder.sendImageLayout.setVisibility(View.VISIBLE);
				// A just-sent image is decoded from the local path in msgContent and gets no
				// preview click. A stored image loads from the server path and opens a preview on
				// click.
				if (model.getIsSend() == 1) { // 本条是刚下发
					String url = model.getMsgContent();
					holder.sendImage.setImageBitmap(CircleUtils.loadBitmap(this.context, url));
				}
				else {
					if (!TextUtils.isEmpty(model.getMsgImagePath())) {
						String fileUrl = "http://app.demo.example/" + model.getMsgImagePath();
						ImageLoader.getInstance().displayImage(fileUrl, holder.sendImage);
						holder.sendImage.setOnClickListener(new ImagePreviewClickListener(this, model));
					}
				}
			}
			else if (model.getMsgType() == 1) { // 文字
				holder.chatContent.setVisibility(View.VISIBLE);
				holder.sendImage.setVisibility(View.GONE);
				holder.sendImageLayout.setVisibility(View.GONE);
				holder.chatContent.setText(model.getMsgContent());
				holder.chatContent.setTag(model);
				holder.chatContent.setOnLongClickListener(longClickListener); // 长按事件
			}
			else if (model.getMsgType() == 0) { // 系统消息
				if (model.getIsNotify() == 1) { // 是否提醒
					// System messages reuse the time header row to show their text, and hide every
					// bubble.
					holder.sendTime.setText(model.getMsgContent());
					holder.sendTime.setVisibility(View.VISIBLE);
				}
				else {
					holder.sendTime.setVisibility(View.GONE);
				}
				holder.sendLayout.setVisibility(View.GONE);
				holder.receiveLayout.setVisibility(View.GONE);
				holder.systemLayout.setVisibility(View.GONE);
			}
			else if (model.getMsgType() == 5) { // 分享相关的 链接
				try {
					holder.sendSystemLayout.setVisibility(View.VISIBLE);
					holder.sendLayout.setVisibility(View.GONE);
					holder.sendSystemUrlLayout.setTag(model);
					holder.sendSystemUrlLayout.setOnLongClickListener(longClickListener); // 长按事件
					holder.sendSystemUrlLayout.setOnClickListener(null);
					// msgParam is JSON parsed into MsgParamBean, and its paramKey picks the click
					// target by exact, case-sensitive match. Any other key leaves the click
					// listener null, as set just above. A null or malformed msgParam throws; the
					// catch below logs it, and the card stays partly bound.
					Gson gson = new Gson();
					MsgParamBean mb = gson.fromJson(model.getMsgParam(), MsgParamBean.class);
					if (mb.getParamKey().equals("url")) {
						holder.sendSystemUrlLayout.setOnClickListener(new SendUrlClickListener(this, mb));
					}
					else if (mb.getParamKey().equals("COUPON")) { // 购券
						holder.sendSystemUrlLayout.setOnClickListener(new CouponDetailClickListener2(this, mb));
					}
					else if (mb.getParamKey().equals("THEME_SHARE")) { // 主题
						holder.sendSystemUrlLayout.setOnClickListener(new ThemeDetailClickListener2(this, mb));
					}
					else if (mb.getParamKey().equals("PARTY_SHARE")) { // 派对
						holder.sendSystemUrlLayout.setOnClickListener(new PartyDetailClickListener2(this, mb));
					}
					else if (mb.getParamKey().equals("URL_INNER")) { // 内部URL
						holder.sendSystemUrlLayout.setOnClickListener(new WebLinkClickListener(this, mb));
					}
					else if (mb.getParamKey().equals("URL_OUTER")) { // 外部URL
						holder.sendSystemUrlLayout.setOnClickListener(new OuterUrlClickListener(context, mb));
					}
					if (!TextUtils.isEmpty(model.getMsgImagePath())) {
						// Image paths that start with http are used as they are; all others get
						// the server prefix.
						if (model.getMsgImagePath().startsWith("http")) {
							ImageLoader.getInstance().displayImage(model.getMsgImagePath(), holder.sendSystemImage);
						}
						else {
							String imgUrl = "http://app.demo.example/" + model.getMsgImagePath();
							ImageLoader.getInstance().displayImage(imgUrl, holder.sendSystemImage);
						}
					}
					// This card's avatar always comes from the message's photo, not from the
					// stored userPhoto.
					String headPic = "http://app.demo.example/" + model.getUserPhoto();
					ImageLoader.getInstance().displayImage(headPic, holder.sendSystemHead, CircleUtils.getDisplayOptions(true, 2));
					holder.sendSystemContent.setText(model.getMsgContent());
					if (!TextUtils.isEmpty(model.getMsgTitle())) {
						holder.sendSystemTitle.setText(model.getMsgTitle());
						holder.sendSystemTitle.setVisibility(View.VISIBLE);
					}
					else {
						holder.sendSystemTitle.setVisibility(View.GONE);
					}
				}
				catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			// Runs after the type branches, so for a failed send the caller's clickListener
			// replaces any click handler set above, such as the voice play listener. Images take
			// it on the image view; every other type takes it on the text bubble.
			if (model.getUploadStaus() == 2) { // 发送失败的消息加上发送失败标签
				holder.sendProgress.setVisibility(View.GONE);
				holder.sendError.setVisibility(View.VISIBLE);
				if (model.getMsgType() == 2) {
					holder.sendImage.setTag(model);
					holder.sendImage.setOnClickListener(clickListener);
				}
				else {
					holder.chatContent.setTag(model);
					holder.chatContent.setOnClickListener(clickListener);
				}
			}
		}
		else { // 接收的消息
			// Received rows always load the sender's avatar from the server, and tapping it opens
			// UserInfoClickListener3 for this message.
			holder.sendLayout.setVisibility(View.GONE);
			holder.receiveLayout.setVisibility(View.VISIBLE);
			holder.systemLayout.setVisibility(View.GONE);
			holder.sendSystemLayout.setVisibility(View.GONE); // 分享链接
			holder.receiveChatContent.setOnLongClickListener(null);
			holder.receiveImage.setOnLongClickListener(null);
			String headPic = "http://app.demo.example/" + model.getUserPhoto();
			ImageLoader.getInstance().displayImage(headPic, holder.receiveUserHead, CircleUtils.getDisplayOptions(true, 2));
			holder.receiveUserName.setText(model.getNickName());

			if (model.getMsgType() != 3) {
				LayoutParams ll = holder.receiveChatContent.getLayoutParams();
				ll.width = LayoutParams.WRAP_CONTENT;
				holder.receiveChatContent.setLayoutParams(ll);
				holder.receiveChatContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			}
			holder.receiveUserHead.setOnClickListener(new UserInfoClickListener3(this, model));
			if (model.getMsgType() == 3) { // 语音消息
				holder.receiveChatContent.setTag(model);
				holder.receiveChatContent.setOnLongClickListener(longClickListener);
				holder.receiveImage.setVisibility(View.GONE);
				holder.receiveChatContent.setVisibility(View.VISIBLE);
				holder.receiveImageLayout.setVisibility(View.GONE);
				// This placeholder stays when msgVoicePath is empty or the clip is not cached yet.
				// A cached clip is measured and sized like sent voices, but aligned left and
				// played through VoicePathClickListener.
				holder.receiveChatContent.setText("(((");
				if (!TextUtils.isEmpty(model.getMsgVoicePath())) {
					String filepath = model.getMsgVoicePath();
                    String fileName = filepath.substring(filepath.lastIndexOf("/") + 1);
                    File file = new File(StoragePaths.cacheDir + fileName);
                    if (file.exists() && file.isFile()) { 
                    	MediaPlayer durationPlayer = MediaPlayer.create(context, Uri.parse(StoragePaths.cacheDir + fileName));
                    	int voiceTime = 0;
						try {
							voiceTime = durationPlayer.getDuration() / 1000;
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						if (durationPlayer != null) durationPlayer.release();
						LayoutParams ll = holder.receiveChatContent.getLayoutParams();
						if (voiceTime < 25) {// 小于25
							if (voiceTime < 3) {
								ll.width = this.screenWidth / 4;
							}
							else {
								ll.width = this.screenWidth / 4 + this.screenWidth * voiceTime * 5 / 12 / 25;
							}
						}
						else {
							ll.width = this.screenWidth * 2 / 3;
						}
						holder.receiveChatContent.setGravity(Gravity.LEFT);
						holder.receiveChatContent.setLayoutParams(ll);
						holder.receiveChatContent.setText(voiceTime + "″((");
						holder.receiveChatContent.setOnClickListener(new VoicePathClickListener(this, fileName));
                    } else { // 下载语音到本地，再载入
                    	fileName = StoragePaths.cacheDir + fileName;
                        String receiveVoiceUrl = "http://app.demo.example/" + filepath;
                        // false tells the callback this is a received-side bubble.
                        this.downloadVoice(receiveVoiceUrl, fileName, holder.receiveChatContent, false);
                    }

				}
			}
			else if (model.getMsgType() == 2) { // 图片
				holder.receiveImage.setTag(model);
				holder.receiveImage.setOnLongClickListener(longClickListener);
				holder.receiveChatContent.setVisibility(View.GONE);
				holder.receiveImage.setVisibility(View.VISIBLE);
				holder.receiveImageLayout.setVisibility(View.VISIBLE);
				// Without an image path the view keeps whatever bitmap and click listener the
				// reused row had.
				if (!TextUtils.isEmpty(model.getMsgImagePath())) {
					String fileUrl = "http://app.demo.example/" + model.getMsgImagePath();
					ImageLoader.getInstance().displayImage(fileUrl, holder.receiveImage);
					holder.receiveImage.setOnClickListener(new ReceiveImageClickListener(this, model));
				}
			}
			else if (model.getMsgType() == 1) { // 文字
				holder.receiveChatContent.setText(model.getMsgContent());
				// Clears any play listener a recycled voice row left on this bubble.
				holder.receiveChatContent.setOnClickListener(null);
				holder.receiveChatContent.setTag(model);
				holder.receiveChatContent.setOnLongClickListener(longClickListener);
				holder.receiveChatContent.setVisibility(View.VISIBLE);
				holder.receiveImage.setVisibility(View.GONE);
				holder.receiveImageLayout.setVisibility(View.GONE);
			}
			else if (model.getMsgType() == 0) { // 系统消息
				if (model.getIsNotify() == 1) { // 是否需要提醒
					holder.sendTime.setText(model.getMsgContent());
					holder.sendTime.setVisibility(View.VISIBLE);
				}
				else {
					holder.sendTime.setVisibility(View.GONE);
				}
				holder.sendLayout.setVisibility(View.GONE);
				holder.receiveLayout.setVisibility(View.GONE);
				holder.systemLayout.setVisibility(View.GONE);
			}
			else if (model.getMsgType() == 5) { // 系统消息
				try {
					holder.sendLayout.setVisibility(View.GONE);
					holder.systemLayout.setVisibility(View.VISIBLE);
					holder.receiveLayout.setVisibility(View.GONE);
					holder.systemUrlLayout.setTag(model);
					holder.systemUrlLayout.setOnLongClickListener(longClickListener); // 长按事件
					holder.systemUrlLayout.setOnClickListener(null);
					Gson gson = new Gson();
					MsgParamBean mb = gson.fromJson(model.getMsgParam(), MsgParamBean.class);
					if (mb.getParamKey().equals("url")) {
						holder.systemUrlLayout.setOnClickListener(new WebUrlClickListener(this, mb));
					}
					else if (mb.getParamKey().equals("COUPON")) { // 购券
						holder.systemUrlLayout.setOnClickListener(new CouponDetailClickListener3(this, mb));
					}
					else if (mb.getParamKey().equals("THEME_SHARE")) { // 主题
						holder.systemUrlLayout.setOnClickListener(new ReceiveThemeShareClickListener(this, mb));
					}
					else if (mb.getParamKey().equals("PARTY_SHARE")) { // 派对
						holder.systemUrlLayout.setOnClickListener(new ReceivePartyShareClickListener(this, mb));
					}
					else if (mb.getParamKey().equals("URL_INNER")) { // 内部URL
						holder.systemUrlLayout.setOnClickListener(new ReceiveUrlInnerClickListener(this, mb));
					}
					else if (mb.getParamKey().equals("URL_OUTER")) { // 外部URL
						holder.systemUrlLayout.setOnClickListener(new OuterUrlClickListener(context, mb));
					}
					if (!TextUtils.isEmpty(model.getMsgImagePath())) {
						if (model.getMsgImagePath().startsWith("http")) {
							ImageLoader.getInstance().displayImage(model.getMsgImagePath(), holder.systemImage);
						}
						else {
							String msgImgUrl = "http://app.demo.example/" + model.getMsgImagePath();
							ImageLoader.getInstance().displayImage(msgImgUrl, holder.systemImage);
						}
					}
					// With user id 0 the circle's photo is shown as the head and no profile click
					// is attached; otherwise the sender's photo is shown, and tapping it opens
					// UserInfoClickListener2.
					if (model.getUserId() == 0) {
						String headPic1 = "http://app.demo.example/" + model.getCirclePhoto();
						ImageLoader.getInstance().displayImage(headPic1, holder.systemHead);
					}
					else {
						String headPic1 = "http://app.demo.example/" + model.getUserPhoto();
						ImageLoader.getInstance().displayImage(headPic1, holder.systemHead);
					}
					// The name is always this fixed label, whoever the sender is.
					holder.systemName.setText("系统");
					holder.systemContent.setText(model.getMsgContent());
					if (!TextUtils.isEmpty(model.getMsgTitle())) {
						holder.systemTitle.setText(model.getMsgTitle());
						holder.systemTitle.setVisibility(View.VISIBLE);
					}
					else {
						holder.systemTitle.setVisibility(View.GONE);
					}
					if (model.getUserId() != 0) {
						holder.systemHead.setOnClickListener(new UserInfoClickListener2(this, model));
					}
				}
				catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}

		return convertView;
	}
}
