/*
 * Shows one circle's group chat and lets the user send text, image and voice messages into it.
 * onCreate reads the user id from preferences and the circle from the intent, wires the views,
 * marks the circle's summary row (polymerType 2) as read, broadcasts ACTION_CHAT_ALL and cancels
 * the circle's notification. Each outgoing image or voice message is first stored locally by
 * addLocalMessage under a fresh UUID taskId, then posted by uploadImage or uploadVoice with that
 * taskId so the callbacks can match the reply to the pending row. chatMessages backs the adapter.
 * imageBitmap must be set before uploadImage runs, and content before a ChatGroupSendTask starts.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.ChatMessageAdapter;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.util.ActivityUtils;
import com.lantenia.circle.util.AudioRecorder;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.DbHelper;
import com.lantenia.circle.widget.EmoteInputView;
import com.lantenia.circle.widget.EmoticonsEditText;
import com.lantenia.circle.widget.RecordButton;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ChatGroupRecordActivity extends BaseActivity implements
		TextWatcher, OnClickListener, OnTouchListener {
	EmoticonsEditText commentEditText;
	private ImageButton backButton;
	private Button sendButton;
	private ListView chatListView;
	private TextView topTitleView;
	private ImageButton emoteButton;
	private ImageButton keyboardButton;
	private EmoteInputView emoteInputView;
	private RecordButton recordButton;
	private ImageButton switchKeyboardButton;
	private AudioRecorder audioRecorder;
	private ImageView audioIcon;
	private Context context;
	ClipboardManager clipboardManager;
	/**
	 * Backing list of the adapter; each add or remove here must be followed by
	 * notifyDataSetChanged for the list to show it.
	 */
	List<ChatGroupMsgModel> chatMessages = new ArrayList<ChatGroupMsgModel>();
	ChatMessageAdapter chatAdapter;
	DbUtils dbUtils;
	EditText searchEditText;
	private ImageView searchImageView;
	private ImageButton topImageButton;
	/**
	 * userId comes from stored preferences and circleId from the launching intent, each defaulting
	 * to 0 when absent; both are sent with uploads and used as database keys.
	 */
	int userId, circleId;
	String circleName;
	/**
	 * Text handed to ChatGroupSendTask, which is built from the activity alone, so this field must
	 * hold the message before the task is started.
	 */
	String content;
	String voiceUploadUrl = "https://app.host.example/index.php/Service/service/submitChatGroupMsg_voice";
	private String imageUploadUrl = "https://app.host.example/index.php/Service/service/submitChatGroupMsg_image";
	private RecordButton.RecordListener recordListener;
	private ImageButton plusButton;
	private View popupView;
	PopupWindow popupWindow;
	/**
	 * Image for the next uploadImage call; it is overwritten by each pick or resend, so it holds
	 * only the latest image.
	 */
	private Bitmap imageBitmap;
	private String circlePhoto;
	/**
	 * Built in field initializers, before onCreate, because the adapter created in onCreate needs
	 * both listeners.
	 */
	private OnLongClickListener longClickListener = new ChatGroupRecordLongClickListener(
			ChatGroupRecordActivity.this);
	private OnClickListener itemClickListener = new MsgItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		ActivityUtils.initWindow(this, false);
		super.applyTextSize();

		setContentView(R.layout.activity_groupchat_record);

		// Reading identity and circle data before the views are wired lets the adapter below
		// receive the user id it compares messages against.
		this.userId = CircleUtils.getInt(this, "userId", 0);
		this.circleId = getIntent().getIntExtra("circleId", 0);
		this.circleName = getIntent().getStringExtra("circleName");
		this.circlePhoto = getIntent().getStringExtra("circleUrl");

		this.plusButton = ((ImageButton) findViewById(R.id.ibtn_plus));
		this.topTitleView = ((TextView) findViewById(R.id.tv_top_title));
		this.backButton = ((ImageButton) findViewById(R.id.ib_top_back));
		this.sendButton = ((Button) findViewById(R.id.btn_comment));
		this.emoteButton = ((ImageButton) findViewById(R.id.ib_emote));
		this.audioIcon = ((ImageView) findViewById(R.id.iv_audio));
		this.commentEditText = ((EmoticonsEditText) findViewById(R.id.et_comment));
		this.chatListView = ((ListView) findViewById(R.id.chat_clv_list));
		this.emoteInputView = ((EmoteInputView) findViewById(R.id.chat_eiv_inputview));
		this.keyboardButton = ((ImageButton) findViewById(R.id.chat_textditor_ib_keyboard));

		this.sendButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.plusButton.setOnClickListener(this);
		this.emoteButton.setOnClickListener(this);
		this.audioIcon.setOnClickListener(this);
		this.keyboardButton.setOnClickListener(this);

		this.topTitleView.setText("查看聊天记录");

		this.chatAdapter = new ChatMessageAdapter(this, this.chatMessages,
				this.userId, this.itemClickListener, this.longClickListener);
		this.chatListView.setAdapter(this.chatAdapter);

		this.recordButton = ((RecordButton) findViewById(R.id.btn_record));
		this.audioRecorder = new AudioRecorder();
		this.recordButton.setAudioRecord(this.audioRecorder);
		this.recordButton.onRelase();
		this.recordListener = new RecordEndListener(this);
		this.recordButton.setRecordListener(this.recordListener);
		this.switchKeyboardButton = ((ImageButton) findViewById(R.id.ibtn_switch_keyboaed));
		this.switchKeyboardButton.setOnClickListener(this);
		this.emoteInputView.setEditText(this.commentEditText);
		this.commentEditText.addTextChangedListener(this);
		this.commentEditText.setOnTouchListener(this);
		// "clipboard" is the value of Context.CLIPBOARD_SERVICE.
		this.clipboardManager = ((ClipboardManager) getSystemService("clipboard"));
		
		this.topImageButton = (ImageButton) findViewById(R.id.ib_top_image);
		this.topImageButton.setImageResource(R.drawable.icon_top_group);
		// The button is hidden, so its click listener only acts if something later makes it
		// visible.
		this.topImageButton.setVisibility(View.GONE);
		topImageButton.setOnClickListener(new CircleDetailClickListener(
				ChatGroupRecordActivity.this));
		this.searchEditText = ((EditText) findViewById(R.id.et_circle_search));
		this.searchImageView = (ImageView) findViewById(R.id.iv_circle_search);
		this.searchImageView
				.setOnClickListener(new SearchMsgClickListener(this));

		this.dbUtils = DbHelper.getDbUtils(this);
		ChatPolymerModel chatPolymerModel = null;
		// Looks up this user's summary row for the circle; a DbException only prints and leaves
		// the model null, so the read-marking step below is skipped.
		try {
			chatPolymerModel = (ChatPolymerModel) this.dbUtils
					.findFirst(Selector.from(ChatPolymerModel.class)
							.where("circleId", "=", this.circleId)
							.and("polymerType", "=", "2")
							.and("recordUserId", "=", this.userId));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		if (chatPolymerModel != null) {
			// Setting isRead to 0 clears the unread state for this circle once the chat is opened.
			chatPolymerModel.setIsRead(0);
			try {
				this.dbUtils.saveOrUpdate(chatPolymerModel);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

		Intent action = new Intent();
		// The broadcast goes out whether or not the summary row was found.
		action.setAction("com.lantenia.service.ACTION_CHAT_ALL");
		sendBroadcast(action);

		// 取消通知栏
		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id is the circle id offset by 100, so circle 7 cancels notification
		// 107.
		notificationManager.cancel(circleId + 100);
	}

	private void uploadImage(String url, String taskId) {
		// The token comes from preferences with an empty default and is posted with every upload;
		// the HttpUtils instance uses a 60-second timeout.
		String token = CircleUtils.getString(getApplicationContext(), "token", "");
		HttpUtils httpUtils = new HttpUtils(60000);
		RequestParams requestParams = new RequestParams();

		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("circleId", this.circleId + "");
		requestParams.addBodyParameter("taskId", taskId);

		try {
			int quality = 90;
			Bitmap bitmap = this.imageBitmap;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The first pass compresses at full quality; later passes start at 90 and step down by
			// 10. Example: 400 KB at 100, then 200 KB at 90, then 140 KB at 80, which passes and
			// is written out.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			// Lower the JPEG quality until the image fits in 150 KB
			while (true) {
				// Integer division rounds down, so anything under 151 KB passes; 154,000 bytes
				// gives 150 and is accepted.
				if (out.toByteArray().length / 1024 <= 150) {
					// Each upload writes a file of its own, named by its task, so a second image
					// sent before the first is uploaded does not overwrite it.
					File f = new File(StoragePaths.imagesDir
							+ "Circle_Room_temp_" + taskId + ".jpg");
					// Clears a leftover file with the same task id before writing.
					if (f.exists()) {
						f.delete();
					}
					FileOutputStream fOut = new FileOutputStream(f);
					out.writeTo(fOut);
					fOut.flush();
					fOut.close();
					requestParams.addBodyParameter("imageFile", f, "image/png");
					break;
				}
				// reset empties the buffer so the next compress replaces the data rather than
				// appending to it.
				out.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
				quality -= 10;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A local failure (missing bitmap, file error) goes through the same callback's
			// onFailure as a network failure, so the pending message is handled the same way; the
			// return stops the request from being sent.
			new ChatGroupUploadCallback2(this, taskId).onFailure(
					new HttpException(e), e.getMessage());
			return;
		}

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new ChatGroupUploadCallback2(this, taskId));
	}

	@Override
	protected void onDestroy() {
		// Audio playback started by the adapter is stopped before the activity is torn down.
		this.chatAdapter.stopPlaying();
		super.onDestroy();
	}

	/**
	 * Creates an outgoing message with uploadStatus 1 and a fresh UUID taskId, shows it at the end
	 * of the list, saves it, then updates the circle's summary row and broadcasts ACTION_CHAT_ALL.
	 * Callers pass the returned model's taskId to the upload so the server reply can be matched to
	 * this row.
	 */
	ChatGroupMsgModel addLocalMessage(int msgType, String msgContent) {
		ChatGroupMsgModel chatGroupMsgModel = new ChatGroupMsgModel();
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		String dateString = sdf.format(d);
		chatGroupMsgModel.setCreateTime(dateString);
		chatGroupMsgModel.setMsgType(msgType);
		chatGroupMsgModel.setUploadStaus(1);
		chatGroupMsgModel.setMsgContent(msgContent);
		// A new UUID per call means a resend creates a separate row instead of reusing the old
		// task id.
		chatGroupMsgModel.setTaskId(UUID.randomUUID().toString());
		chatGroupMsgModel.setNickName(CircleUtils.getString(this, "nickName", ""));
		chatGroupMsgModel.setUserPhoto(CircleUtils.getString(this, "userPhoto", ""));
		chatGroupMsgModel.setUserId(this.userId);
		chatGroupMsgModel.setCircleId(circleId);
		chatGroupMsgModel.setCircleName(circleName);
		chatGroupMsgModel.setCirclePhoto(circlePhoto);
		chatGroupMsgModel.setRecordUserId(this.userId);
		chatGroupMsgModel.setIsSend(1);
		try {
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			// updateTime is parsed back from the formatted string, so it has second precision: the
			// milliseconds are dropped and two messages sent in the same second get the same
			// value.
			chatGroupMsgModel.setUpdateTime(sdf.parse(dateString).getTime());
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		this.chatMessages.add(chatGroupMsgModel);
		this.chatAdapter.notifyDataSetChanged();
		// Passing the list size scrolls the view to the newly added last row.
		this.chatListView.setSelection(this.chatMessages.size());
		try {
			// A save failure is only printed; the message still stays in the on-screen list.
			this.dbUtils.save(chatGroupMsgModel);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		ChatPolymerModel chatPolymerModel = null;
		try {
			chatPolymerModel = (ChatPolymerModel) this.dbUtils
					.findFirst(Selector.from(ChatPolymerModel.class)
							.where("circleId", "=", this.circleId)
							.and("polymerType", "=", "2")
							.and("recordUserId", "=", this.userId));
		} catch (DbException e) {
			e.printStackTrace();
		}

		// With no existing summary row a new one is created, so the later saveOrUpdate inserts
		// rather than updates.
		if (chatPolymerModel == null) {
			chatPolymerModel = new ChatPolymerModel();
		}
		chatPolymerModel.setPolymerType(2);
		chatPolymerModel.setCircleId(this.circleId);
		chatPolymerModel.setCircleName(this.circleName);
		chatPolymerModel.setCirclePhoto(this.circlePhoto);
		chatPolymerModel.setLastName(CircleUtils.getString(this, "nickName", ""));
		chatPolymerModel.setLastPhoto(circlePhoto);
		chatPolymerModel.setRecordUserId(this.userId);
		chatPolymerModel.setUserId(this.userId);

		// The preview text depends on the type: nickname "Li" sending "hi" gives "Li:hi", while
		// images and voice give "Li[图片]" and "Li[语音]" with no colon; any other type leaves the
		// previous preview in place.
		if (msgType == 1) {
			chatPolymerModel.setLastContent(CircleUtils.getString(this, "nickName", "") + ":" + msgContent);
		} else if (msgType == 2) {
			chatPolymerModel.setLastContent(CircleUtils.getString(this, "nickName", "") + "[图片]");
		} else if (msgType == 3) {
			chatPolymerModel.setLastContent(CircleUtils.getString(this, "nickName", "") + "[语音]");
		}

		chatPolymerModel.setLastTime(dateString);
		chatPolymerModel.setLastPhoto(circlePhoto);
		try {
			// Reuses the formatter from the message timestamp, so the summary and the message
			// share the same second-precision time.
			chatPolymerModel.setUpdateTime(sdf.parse(dateString).getTime());
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		try {
			this.dbUtils.saveOrUpdate(chatPolymerModel);
		} catch (DbException e) {
			e.printStackTrace();
		}

		Intent action = new Intent();
		action.setAction("com.lantenia.service.ACTION_CHAT_ALL");
		sendBroadcast(action);

		return chatGroupMsgModel;
	}

	// Long-press menu for a message: delete, copy or recall it
	static void showMessageMenu(ChatGroupRecordActivity activity,
			ChatGroupMsgModel model) {
		// show() comes before setContentView because an AlertDialog builds its own layout when
		// first shown, which would replace a content view set earlier.
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog);
		// The title row ends up hidden; only the content slots are used.
		window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
		((LinearLayout) window.findViewById(R.id.ll_title))
				.setVisibility(View.GONE);
		LinearLayout deleteLayout = (LinearLayout) window
				.findViewById(R.id.ll_content3);
		deleteLayout.setVisibility(View.VISIBLE);
		TextView deleteView = (TextView) window.findViewById(R.id.tv_content3);
		deleteView.setText("删除该信息");
		deleteView.setOnClickListener(new DeleteMessageClickListener(activity,
				model, dialog));
		// Text messages use slot 1 for copy, slot 2 for recall (own messages only) and slot 3 for
		// delete. Other types put recall (own) or delete (others') in slot 1, hide slot 2, and
		// hide slot 3 when the message is someone else's, so that delete is not shown twice.
		if (model.getMsgType() == 1) {
			TextView copyView = (TextView) window
					.findViewById(R.id.tv_content1);
			copyView.setText("复制该信息");
			copyView.setOnClickListener(new CopyMessageClickListener(activity,
					model, dialog));
			if (model.getUserId() == activity.userId) {
				((LinearLayout) window.findViewById(R.id.ll_content2))
						.setVisibility(View.VISIBLE);
				TextView recallView = (TextView) window
						.findViewById(R.id.tv_content2);
				recallView.setText("撤回该信息");
				recallView.setOnClickListener(new RevokeMsgClickListener(
						activity, model, dialog));
			} else {
				((LinearLayout) window.findViewById(R.id.ll_content2))
						.setVisibility(View.GONE);
			}
		} else {
			if (model.getUserId() == activity.userId) {
				TextView recallView = (TextView) window
						.findViewById(R.id.tv_content1);
				recallView.setText("撤回该信息");
				recallView.setOnClickListener(new RevokeMsgConfirmListener(
						activity, model, dialog));
			} else {
				TextView otherDeleteView = (TextView) window
						.findViewById(R.id.tv_content1);
				otherDeleteView.setText("删除该信息");
				otherDeleteView
						.setOnClickListener(new DeleteMsgClickListener2(
								activity, model, dialog));
				deleteLayout.setVisibility(View.GONE);
			}
			((LinearLayout) window.findViewById(R.id.ll_content2))
					.setVisibility(View.GONE);
		}
	}

	static void pickImage(ChatGroupRecordActivity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 0; onActivityResult does not check it and only looks at the result code and
		// data.
		activity.startActivityForResult(intent, 0);
	}

	protected void onPause() {
		// The activity is registered with ActivityStack only between onResume and onPause.
		ActivityStack.clearCurrentActivity();
		super.onPause();
	}

	protected void onResume() {
		ActivityStack.setCurrentActivity(this);
		super.onResume();
	}

	/**
	 * Resends a failed message: drops its stored row (the one with the highest msgId for the task
	 * id) and its list entry, then sends the content again by type. position must be a valid index
	 * into chatMessages, otherwise remove throws.
	 */
	public final void handleSendResult(int msgType, String content,
			String taskId, int position) {
		ChatGroupMsgModel chatGroupMsgModel = null;
		try {
			chatGroupMsgModel = (ChatGroupMsgModel) this.dbUtils
					.findFirst(Selector.from(ChatGroupMsgModel.class)
							.where("taskId", "=", taskId)
							.orderBy("msgId", false));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		if (chatGroupMsgModel != null) {
			try {
				// A delete failure is only printed; the list entry is removed anyway.
				this.dbUtils.delete(chatGroupMsgModel);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		this.chatMessages.remove(position);
		this.chatAdapter.notifyDataSetChanged();
		
		if (msgType == 1) {
			this.content = content;
			new ChatGroupSendTask(this)
					.execute();
		} else if (msgType == 2) {
			// For images, content is a file path; the bitmap is reloaded from it and a new local
			// message is made, so the resent image gets a new task id.
			this.imageBitmap = CircleUtils.getBitmap(this.context, content);
			ChatGroupMsgModel addLocalMessage = addLocalMessage(2, content);
			uploadImage(this.imageUploadUrl, addLocalMessage.getTaskId());
		} else if (msgType == 3) {
			ChatGroupMsgModel addLocalMessage = addLocalMessage(3, content);
			// For voice, content is the recorded file's path, passed on unchanged as the upload's
			// file.
			uploadVoice(this.voiceUploadUrl, content, addLocalMessage.getTaskId());
		}
	}

	/**
	 * Posts the token, circle id, task id and the voice file as an AMR part; the reply goes to
	 * ChatGroupUploadCallback keyed by the task id.
	 */
	public final void uploadVoice(String url, String filePath, String taskId) {
		String token = CircleUtils.getString(this, "token", "");
		HttpUtils httpUtils = new HttpUtils(60000);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("circleId", this.circleId + "");
		requestParams.addBodyParameter("taskId", taskId);

		File amrFile = new File(filePath);
		requestParams.addBodyParameter("voiceFile", amrFile, "audio/AMR");

		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new ChatGroupUploadCallback(this, taskId));
	}

	public void afterTextChanged(Editable paramEditable) {
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; a cancelled pick or a result without data does nothing.
		if (resultCode == -1) {
			if (data != null) {
				// The content URI is turned into a file path, which becomes both the bitmap source
				// and the stored message content.
				String url = CircleUtils.getImagePath(this, data.getData());
				this.imageBitmap = CircleUtils.getBitmap(this.context, url);
				ChatGroupMsgModel addLocalMessage = addLocalMessage(2, url);
				uploadImage(this.imageUploadUrl, addLocalMessage.getTaskId());
			}
		}
	}

	/**
	 * Back steps down one level at a time: close the emote panel, else hide the keyboard, else
	 * leave the screen.
	 */
	public void onBackPressed() {
		if (this.emoteInputView.isShown()) {
			this.keyboardButton.setVisibility(View.GONE);
			this.emoteButton.setVisibility(View.VISIBLE);
			this.emoteInputView.setVisibility(View.GONE);
		} else {
			int mode = getWindow().getAttributes().softInputMode;
			// The whole softInputMode value is compared, so only a mode exactly equal to
			// SOFT_INPUT_STATE_VISIBLE counts as the keyboard being up.
			if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
				this.keyboardButton.setVisibility(View.VISIBLE);
				this.emoteButton.setVisibility(View.GONE);
				hideKeyboard();
			} else {
				finish();
			}
		}
	}

	public void onClick(View paramView) {
		InputMethodManager ims;
		// The input manager is fetched once, up front, because several branches hide the keyboard.
		ims = (InputMethodManager) commentEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (paramView.getId()) {
		// Switches to voice mode: the text field, audio, emote and send controls are hidden and
		// the record and back-to-keyboard buttons are shown. emoteButton is made visible and then
		// hidden, so it ends up hidden.
		case R.id.iv_audio:
			ims.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
			this.keyboardButton.setVisibility(View.GONE);
			this.emoteButton.setVisibility(View.VISIBLE);
			this.emoteInputView.setVisibility(View.GONE);
			this.recordButton.setVisibility(View.VISIBLE);
			this.switchKeyboardButton.setVisibility(View.VISIBLE);
			this.commentEditText.setVisibility(View.GONE);
			this.audioIcon.setVisibility(View.GONE);
			this.emoteButton.setVisibility(View.GONE);
			this.sendButton.setVisibility(View.GONE);
			break;
		case R.id.ibtn_switch_keyboaed:
			this.recordButton.setVisibility(View.GONE);
			this.switchKeyboardButton.setVisibility(View.GONE);
			this.commentEditText.setVisibility(View.VISIBLE);
			this.audioIcon.setVisibility(View.VISIBLE);
			this.emoteButton.setVisibility(View.VISIBLE);
			// Back in text mode, send or plus is chosen from the field's text, matching what
			// onTextChanged would show.
			if (TextUtils.isEmpty(this.commentEditText.getText().toString())) {
				this.plusButton.setVisibility(View.VISIBLE);
				this.sendButton.setVisibility(View.GONE);
			} else {
				this.sendButton.setVisibility(View.VISIBLE);
				this.plusButton.setVisibility(View.GONE);
			}
			break;
		case R.id.ib_emote:
			this.keyboardButton.setVisibility(View.VISIBLE);
			this.emoteButton.setVisibility(View.GONE);
			this.commentEditText.requestFocus();
			// Both branches hide the keyboard; only the closed-panel case also opens the emote
			// panel, so a second tap leaves the panel open.
			if (this.emoteInputView.isShown()) {
				hideKeyboard();
			} else {
				hideKeyboard();
				this.emoteInputView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.chat_textditor_ib_keyboard:
			this.keyboardButton.setVisibility(View.GONE);
			this.emoteButton.setVisibility(View.VISIBLE);
			showKeyboard();
			break;
		case R.id.btn_comment:
			// The field is cleared even when the trimmed text is empty, so a message of only
			// spaces is dropped with the warning toast.
			this.content = this.commentEditText.getText().toString().trim();
			this.commentEditText.setText("");
			if (!TextUtils.isEmpty(content)) {
				new ChatGroupSendTask(this)
						.execute();
			} else {
				Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
			}
			ims.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
			break;
		case R.id.ibtn_plus:
			ims.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
			this.keyboardButton.setVisibility(View.GONE);
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// A new popup is inflated on each tap and stored in the fields, replacing any earlier
			// one.
			popupView = layoutInflater.inflate(R.layout.plus_choice, null);
			popupWindow = new PopupWindow(popupView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// 0x50 is Gravity.BOTTOM, so the popup is anchored at the bottom of the container.
			popupWindow.showAtLocation((View) findViewById(R.id.ll_contain), 0x50, 0,
					0);
			TextView textView = (TextView) popupView
					.findViewById(R.id.tv_pic_cancel);
			textView.setOnClickListener(new DismissDialogClickListener(this));
			TextView textView_photo = (TextView) popupView
					.findViewById(R.id.photograph);
			textView_photo.setOnClickListener(new UnreleasedFeatureClickListener(this));
			TextView textView_pic = (TextView) popupView
					.findViewById(R.id.picture);
			textView_pic.setOnClickListener(new ClearChatGroupClickListener(this));
			break;
		case R.id.ib_top_back:
			finish();
			break;
		}
	}

	/**
	 * Shows send while the field has text and the plus button when it is empty; the two are never
	 * visible at the same time.
	 */
	public void onTextChanged(CharSequence charSequence, int s, int before,
			int count) {
		if (TextUtils.isEmpty(charSequence)) {
			this.plusButton.setVisibility(View.VISIBLE);
			this.sendButton.setVisibility(View.GONE);
		} else {
			this.plusButton.setVisibility(View.GONE);
			this.sendButton.setVisibility(View.VISIBLE);
		}
	}

	private void showKeyboard() {
		// The emote panel is closed before the keyboard opens, so the two never cover the input at
		// once.
		if (this.emoteInputView.isShown()) {
			this.emoteInputView.setVisibility(View.GONE);
		}
		this.commentEditText.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.showSoftInput(commentEditText, 0);
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.et_comment:
			this.keyboardButton.setVisibility(View.GONE);
			this.emoteButton.setVisibility(View.VISIBLE);
			showKeyboard();
		}
		// Returning false lets the field still handle the touch itself, for focus and cursor
		// placement.
		return false;
	}

	private void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
