/*
 * Runs the group chat screen for one circle. onCreate reads the user id from preferences and the
 * circle id, name and photo from the launching intent, then binds the views and loads this
 * circle's stored messages from the local database. It also registers a broadcast receiver and
 * marks the conversation read. Every outgoing message goes through createMessage, which appends it
 * to the shared messages list, saves it, refreshes the circle's conversation summary row and
 * broadcasts a change. Image and voice messages are then posted by uploadImage or uploadVoice
 * under the message's taskId. The input bar switches between text, emoticon panel and voice-record
 * modes only by toggling view visibility.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ChatGroupActivity extends BaseActivity implements View.OnClickListener,
		TextWatcher, View.OnTouchListener {

	private TextView titleView;
	EmoticonsEditText commentEditText;
	Context context;
	DbUtils dbUtils;
	private ImageButton backButton;

	/**
	 * Read from the intent extra and 0 when absent; it keys every database query, every upload and
	 * the notification id cancelled in markRead.
	 */
	int circleId;
	/**
	 * Text that SendTextMsgTask sends; the send button and retryMessage set it just before
	 * starting that task.
	 */
	String content;
	EmoteInputView emoteInputView;
	private ChatRoomSpeakReceiver receiver;
	/**
	 * Backing list of the adapter; every change is followed by notifyDataSetChanged so the
	 * ListView stays in step with it.
	 */
	List<ChatGroupMsgModel> messages = new ArrayList<>();
	private Button commentButton;
	String circleName;
	String circleUrl;
	private ImageButton plusButton;
	int userId;
	PopupWindow popupWindow;
	private View popupView;
	/**
	 * Image that uploadImage compresses; callers must set it first, and if it is null the compress
	 * call throws inside uploadImage's try, which reports a failure for that taskId.
	 */
	Bitmap pendingBitmap;
	ChatMessageAdapter adapter;
	private ImageView audioButton;
	private RecordButton recordButton;
	private ImageButton switchKeyboardButton;
	private RecordButton.RecordListener recordListener;
	ImageButton keyboardButton;
	ImageButton emoteButton;
	String voiceUploadUrl = "https://api.chatservice.example/index.php/Service/service/submitChatGroupMsg_voice";
	String imageUploadUrl = "https://api.chatservice.example/index.php/Service/service/submitChatGroupMsg_image";
	ListView listView;
	private View.OnLongClickListener messageLongClickListener = new MessageLongClickListener(
			this);
	boolean loading = false;
	private View.OnClickListener emoteViewClickListener = new ChatGroupItemClickListener(
			this);

	private View.OnClickListener adapterClickListener = new ChatMessageClickListener(
			this);

	private AudioRecorder audioRecorder;

	private ImageButton topImageButton;

	ClipboardManager clipboardManager;

	/**
	 * Builds an outgoing message with upload status 1, shows it at the bottom of the list, stores
	 * it, then updates or creates the circle's summary row and broadcasts a change; callers use
	 * the returned taskId to start the matching upload.
	 */
	ChatGroupMsgModel createMessage(int msgType, String msgContent) {
		ChatGroupMsgModel msg = new ChatGroupMsgModel();
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		// The time is formatted to whole seconds and parsed back, so updateTime loses the
		// milliseconds: 12:00:05.730 becomes 12:00:05.000 in epoch millis, and createTime and
		// updateTime always agree.
		String content = simpleDateFormat.format(date);
		msg.setCreateTime(content);
		msg.setMsgType(msgType);
		msg.setUploadStaus(1);
		msg.setMsgContent(msgContent);
		// A random UUID ties the local row to its upload callback and to retryMessage, which looks
		// the row up by this value.
		msg.setTaskId(UUID.randomUUID().toString());
		msg.setNickName(CircleUtils.getPref(this, "nickName", ""));
		msg.setUserPhoto(CircleUtils.getPref(this, "userPhoto", ""));
		msg.setUserId(userId);
		msg.setCircleId(circleId);
		msg.setCircleName(circleName);
		msg.setCirclePhoto(circleUrl);
		msg.setRecordUserId(userId);
		msg.setIsSend(1);
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		try {
			Date parse = simpleDateFormat2.parse(content);
			long time = parse.getTime();
			msg.setUpdateTime(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list and screen are updated before the database save, so the message still appears
		// if the save throws.
		messages.add(msg);
		adapter.notifyDataSetChanged();
		listView.setSelection(messages.size() - 1);
		try {
			dbUtils.save(msg);
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The summary row is keyed by circle, polymerType 2 and the recording user; when none
		// exists or the lookup fails, a new one is built and saveOrUpdate inserts it.
		ChatPolymerModel chatPolymerModel = null;
		try {
			chatPolymerModel = dbUtils.findFirst(Selector
					.from(ChatPolymerModel.class)
					.where("circleId", "=", circleId)
					.and("polymerType", "=", "2").and("recordUserId", "=", userId));
		} catch (DbException e) {
			e.printStackTrace();
		}

		if (chatPolymerModel == null) {
			chatPolymerModel = new ChatPolymerModel();
		}

		chatPolymerModel.setPolymerType(2);
		chatPolymerModel.setCircleId(circleId);
		chatPolymerModel.setCircleName(circleName);
		chatPolymerModel.setCirclePhoto(circleUrl);
		chatPolymerModel.setLastName(CircleUtils.getPref(this, "nickName", ""));
		chatPolymerModel.setLastPhoto(circleUrl);
		chatPolymerModel.setRecordUserId(userId);
		chatPolymerModel.setUserId(userId);
		// Text messages show their own content as the preview, while images (2) and voice (3) show
		// fixed labels; any other type keeps the row's previous preview.
		if (msgType == 1) {
			chatPolymerModel.setLastContent(msgContent);
		} else if (msgType == 2) {
			chatPolymerModel.setLastContent("[图片]");
		} else if (msgType == 3) {
			chatPolymerModel.setLastContent("[语音]");
		}
		chatPolymerModel.setLastTime(content);
		chatPolymerModel.setLastPhoto(circleUrl);
		SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		try {
			Date parse = simpleDateFormat3.parse(content);
			long time = parse.getTime();
			chatPolymerModel.setUpdateTime(time);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			dbUtils.saveOrUpdate(chatPolymerModel);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Notifies listeners of this action that the summary rows changed.
		Intent broadintent = new Intent();
		broadintent.setAction("com.lantenia.service.ACTION_CHAT_ALL");
		sendBroadcast(broadintent);
		return msg;
	}

	// Shows the delete / copy / recall menu for a long-pressed message
	static void showMessageMenu(ChatGroupActivity activity, ChatGroupMsgModel model) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog);
		window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
		((LinearLayout) window.findViewById(R.id.ll_title)).setVisibility(View.GONE);
		LinearLayout deleteLayout = (LinearLayout) window.findViewById(R.id.ll_content3);
		deleteLayout.setVisibility(View.VISIBLE);
		TextView deleteTextView = (TextView) window.findViewById(R.id.tv_content3);
		deleteTextView.setText("删除该信息");
		deleteTextView.setOnClickListener(new DeleteMsgClickListener(activity, model, dialog));
		// Text messages offer copy in slot 1 and delete in slot 3; recall in slot 2 appears only
		// when the message's userId matches the current user.
		if (model.getMsgType() == 1) {
			TextView copyTextView = (TextView) window.findViewById(R.id.tv_content1);
			copyTextView.setText("复制该信息");
			copyTextView.setOnClickListener(new ShowMsgContentClickListener(activity, model, dialog));
			if (model.getUserId() == activity.userId) {
				((LinearLayout) window.findViewById(R.id.ll_content2)).setVisibility(View.VISIBLE);
				TextView recallTextView = (TextView) window.findViewById(R.id.tv_content2);
				recallTextView.setText("撤回该信息");
				recallTextView.setOnClickListener(new RecallMsgClickListener(activity, model, dialog));
			} else {
				((LinearLayout) window.findViewById(R.id.ll_content2)).setVisibility(View.GONE);
			}
		} else {
			// For non-text messages slot 1 holds recall for the user's own messages, or delete for
			// others' messages, in which case slot 3 is hidden so delete is not listed twice; slot
			// 2 is hidden in both cases.
			if (model.getUserId() == activity.userId) {
				TextView recallTextView = (TextView) window.findViewById(R.id.tv_content1);
				recallTextView.setText("撤回该信息");
				recallTextView.setOnClickListener(new ReportMsgClickListener(activity, model, dialog));
			} else {
				TextView otherDeleteTextView = (TextView) window.findViewById(R.id.tv_content1);
				otherDeleteTextView.setText("删除该信息");
				otherDeleteTextView.setOnClickListener(new ChatGroupDeleteClickListener(activity, model, dialog));
				deleteLayout.setVisibility(View.GONE);
			}
			((LinearLayout) window.findViewById(R.id.ll_content2)).setVisibility(View.GONE);
		}
	}

	/**
	 * Resets the unread flag and count on the summary row if it exists, then broadcasts, cancels
	 * this circle's notification and asks listeners to refresh; the broadcasts and the cancel run
	 * even when no row is found.
	 */
	final void markRead() {
		ChatPolymerModel chatPolymerModel = null;
		try {
			chatPolymerModel = dbUtils.findFirst(Selector
					.from(ChatPolymerModel.class)
					.where("circleId", "=", circleId)
					.and("polymerType", "=", "2").and("recordUserId", "=", userId));
		} catch (DbException e) {
			e.printStackTrace();
		}

		if (chatPolymerModel != null) {
			chatPolymerModel.setIsRead(0);
			chatPolymerModel.setMsgCount(0);
			try {
				dbUtils.saveOrUpdate(chatPolymerModel);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

		Intent broadintent = new Intent();
		broadintent.setAction("com.lantenia.service.ACTION_CHAT_ALL");
		sendBroadcast(broadintent);

		NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification ids are offset from the circle id, so circle 7 cancels notification 107.
		nManager.cancel(circleId + 100);

		Intent intent = new Intent();
		intent.setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH");

		sendBroadcast(intent);
	}

	/**
	 * Hides the emoticon panel first so it and the keyboard are not open together; the 300 ms
	 * delay lets the keyboard resize the window before the list scrolls.
	 */
	void showSoftKeyboard() {
		if (emoteInputView.isShown()) {
			emoteInputView.setVisibility(View.GONE);
		}
		commentEditText.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(commentEditText, 0);
		new Handler()
				.postDelayed(new ScrollToBottomTask(this), 300L);
	}

	// Loads the stored messages of this circle into the list
	static void loadMessages(ChatGroupActivity activity) {
		try {
			List<ChatGroupMsgModel> list = activity.dbUtils.findAll(Selector
					.from(ChatGroupMsgModel.class)
					.where("circleId", "=", activity.circleId)
					.and("recordUserId", "=", activity.userId)
					.orderBy("updateTime", false));
			if (list != null) {
				activity.messages.addAll(list);
				activity.adapter.notifyDataSetChanged();
				activity.listView.setSelection(activity.messages.size() - 1);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// Opens the image chooser; the result arrives in onActivityResult
	static void pickImage(ChatGroupActivity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 0 is used, and onActivityResult does not check it, so any OK result with
		// data is treated as a chosen image.
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * Resends a failed message as a new one: it deletes the stored row for taskId (highest msgId
	 * if several), removes the list item at position, then sends again with a fresh taskId. The
	 * removal comes first so the new copy lands at the end; position must be a valid index into
	 * messages.
	 */
	public final void retryMessage(int type, String data, String taskId,
			int position) {
		ChatGroupMsgModel chatGroupMsgModel = null;
		try {
			chatGroupMsgModel = dbUtils.findFirst(Selector
					.from(ChatGroupMsgModel.class).where("taskId", "=", taskId)
					.orderBy("msgId", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (chatGroupMsgModel != null) {
			try {
				dbUtils.delete(chatGroupMsgModel);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		messages.remove(position);
		adapter.notifyDataSetChanged();

		if (type == 1) {
			content = data;// 重发消息内容
			new SendTextMsgTask(this).execute();
		} else if (type == 2) {
			// data is a file path here, so the bitmap is reloaded into pendingBitmap before
			// createMessage and uploadImage read it.
			pendingBitmap = CircleUtils.loadBitmap(context, data);
			ChatGroupMsgModel msg = createMessage(2, data);
			uploadImage(imageUploadUrl, msg.getTaskId());
		} else if (type == 3) {
			ChatGroupMsgModel msg2 = createMessage(3, data);
			uploadVoice(voiceUploadUrl, data, msg2.getTaskId());
		}
	}

	/**
	 * Posts the compressed pendingBitmap with token, circleId and taskId using a 60000 ms timeout;
	 * success and failure both reach ChatGroupImageSendCallback with the same taskId.
	 */
	public final void uploadImage(String url, String taskId) {

		String token = CircleUtils.getPref(getApplicationContext(), "token", "");
		HttpUtils httpUtils = new HttpUtils(60000);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("circleId", circleId + "");
		requestParams.addBodyParameter("taskId", taskId);
		try {
			Bitmap yaSuoBitmap = pendingBitmap;
			int options = 90;
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			yaSuoBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					byteArrayOutputStream);
			// Quality drops by 10 until the JPEG is at most 150 KB; for example, 400 KB at quality
			// 100 is retried at 90, then 80, and so on, with the buffer reset each time so only
			// the last attempt remains.
			while ((byteArrayOutputStream.toByteArray().length / 1024) > 150) {
				byteArrayOutputStream.reset();
				yaSuoBitmap.compress(Bitmap.CompressFormat.JPEG, options,
						byteArrayOutputStream);
				options -= 10;

			}

			// The temp file is named per taskId, so a retry or another upload does not overwrite a
			// file still in use; any earlier file with that name is removed first.
			File tempFile = new File(StoragePaths.imagesDir
					+ "Circle_Room_temp_" + taskId + ".jpg");
			if (tempFile.exists()) {
				tempFile.delete();
			}
			FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
			byteArrayOutputStream.writeTo(fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			requestParams.addBodyParameter("imageFile", tempFile, "image/png");
		} catch (Exception e) {
			e.printStackTrace();
			// Local errors are reported through the same callback as network failures so the
			// message is marked failed, and the return skips the request.
			new ChatGroupImageSendCallback(this, taskId).onFailure(new HttpException(e), e.getMessage());
			return;
		}

		httpUtils.send(HttpMethod.POST, url, requestParams,
				new ChatGroupImageSendCallback(this, taskId));
	}

	/**
	 * Posts the recorded file at filePath with token, circleId and taskId; the file's existence is
	 * not checked here, so a missing file surfaces through the HTTP call.
	 */
	public final void uploadVoice(String url, String filePath, String taskId) {

		String token = CircleUtils.getPref(this, "token", "");
		HttpUtils httpUtils = new HttpUtils(60000);
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("token", token);
		requestParams.addBodyParameter("circleId", circleId + "");
		requestParams.addBodyParameter("taskId", taskId);
		File file = new File(filePath);
		requestParams.addBodyParameter("voiceFile", file, "audio/AMR");

		httpUtils.send(HttpMethod.POST, url, requestParams,
				new ChatGroupSendCallback(this, taskId));
	}

	/**
	 * Only onTextChanged does any work; these two TextWatcher methods are intentionally empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * Hides the keyboard using the focused view's window token; HIDE_NOT_ALWAYS leaves it open if
	 * the user forced it open.
	 */
	protected final void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Ignores cancelled or empty results, resolves the returned URI to a file path and loads the
	 * bitmap before createMessage, because uploadImage reads pendingBitmap rather than a
	 * parameter.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode != RESULT_OK || intent == null) {
			return;
		}
		String realPath = CircleUtils.getRealPath(this, intent.getData());
		pendingBitmap = CircleUtils.loadBitmap(context, realPath);
		ChatGroupMsgModel msg = createMessage(2, realPath);
		uploadImage(imageUploadUrl, msg.getTaskId());
	}

	/**
	 * Back closes the emoticon panel first, then the keyboard when the window's whole
	 * softInputMode equals the visible-state constant, and only otherwise finishes.
	 */
	@Override
	public void onBackPressed() {
		if (emoteInputView.isShown()) {
			keyboardButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.VISIBLE);
			emoteInputView.setVisibility(View.GONE);
		} else if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			keyboardButton.setVisibility(View.VISIBLE);
			emoteButton.setVisibility(View.GONE);
			hideSoftKeyboard();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		EmoticonsEditText process = commentEditText;
		InputMethodManager inputManager = (InputMethodManager) process.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (view.getId()) {
		// Opens a full-screen popup anchored at the bottom; the background drawable together with
		// focusable and outside-touchable lets outside taps and back dismiss it.
		case R.id.ibtn_plus:
			inputManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popupView = layoutInflater.inflate(R.layout.plus_choice, null);
			popupWindow = new PopupWindow(popupView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAtLocation((View) findViewById(R.id.ll_contain),
					Gravity.BOTTOM, 0, 0);
			TextView cancelTextView = (TextView) popupView
					.findViewById(R.id.tv_pic_cancel);
			cancelTextView.setOnClickListener(new DismissClickListener2(this));
			TextView photographTextView = (TextView) popupView
					.findViewById(R.id.photograph);
			photographTextView.setOnClickListener(new UnavailableFeatureClickListener(this));
			TextView pictureTextView = (TextView) popupView
					.findViewById(R.id.picture);
			// 打开相册上传图片
			pictureTextView.setOnClickListener(new ClearHistoryClickListener(this));
			break;

		// Switches to voice mode: the keyboard and emoticon panel are closed, and the text field,
		// emote, audio and send buttons are hidden while the record and keyboard-switch buttons
		// show.
		case R.id.iv_audio:
			EmoticonsEditText clearEditText = commentEditText;

			InputMethodManager ifalgemanager = (InputMethodManager) clearEditText
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			ifalgemanager.hideSoftInputFromWindow(
					commentEditText.getWindowToken(), 0);
			keyboardButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.VISIBLE);
			emoteInputView.setVisibility(View.GONE);

			recordButton.setVisibility(View.VISIBLE);
			switchKeyboardButton.setVisibility(View.VISIBLE);
			commentEditText.setVisibility(View.GONE);
			audioButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
			break;

		// Returns to text mode and restores send or plus from the field's current text, matching
		// the rule in onTextChanged.
		case R.id.ibtn_switch_keyboaed:
			recordButton.setVisibility(View.GONE);
			switchKeyboardButton.setVisibility(View.GONE);
			commentEditText.setVisibility(View.VISIBLE);
			audioButton.setVisibility(View.VISIBLE);
			emoteButton.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(commentEditText.getText().toString())) {
				plusButton.setVisibility(View.VISIBLE);
				commentButton.setVisibility(View.GONE);
			} else {
				commentButton.setVisibility(View.VISIBLE);
				plusButton.setVisibility(View.GONE);
			}

			break;

		case R.id.ib_top_back:
			finish();
			break;

		// If the panel is already open only the keyboard is hidden; otherwise the keyboard is
		// hidden, the panel opens, and the list scrolls after 300 ms once the layout settles.
		case R.id.ib_emote:// 表情是否显示
			keyboardButton.setVisibility(View.VISIBLE);
			emoteButton.setVisibility(View.GONE);
			commentEditText.requestFocus();
			if (emoteInputView.isShown()) {
				hideSoftKeyboard();
			} else {
				hideSoftKeyboard();
				emoteInputView.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new ChatGroupScrollRunnable(this), 300L);
				break;
			}
			break;

		case R.id.chat_textditor_ib_keyboard:

			keyboardButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.VISIBLE);
			showSoftKeyboard();
			break;

		case R.id.btn_comment:
			// The field is cleared before sending; that fires onTextChanged, which swaps the send
			// button back to plus.
			content = commentEditText.getText().toString().trim();
			commentEditText.setText("");

			// Whitespace-only input trims to empty and gets a toast instead of a send.
			if (!TextUtils.isEmpty(content)) {
				new SendTextMsgTask(this).execute();
			} else {
				Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
			}
			inputManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
			break;

		default:
			break;
		}
	}

	/**
	 * Order matters here: the adapter must exist before loadMessages, and dbUtils before
	 * loadMessages and markRead, because both read those fields directly.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		getWindow().setSoftInputMode(16);
		super.onCreate(savedInstanceState);
		applyTextSize();
		setContentView(R.layout.activity_circle_chat);
		userId = CircleUtils.getPref(this, "userId", 0);
		circleId = getIntent().getIntExtra("circleId", 0);
		circleName = getIntent().getStringExtra("circleName");
		circleUrl = getIntent().getStringExtra("circleUrl");

		plusButton = (ImageButton) findViewById(R.id.ibtn_plus);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		commentButton = (Button) findViewById(R.id.btn_comment);
		emoteButton = (ImageButton) findViewById(R.id.ib_emote);
		audioButton = (ImageView) findViewById(R.id.iv_audio);
		commentEditText = (EmoticonsEditText) findViewById(R.id.et_comment);
		listView = (ListView) findViewById(R.id.chat_clv_list);
		emoteInputView = (EmoteInputView) findViewById(R.id.chat_eiv_inputview);
		keyboardButton = (ImageButton) findViewById(R.id.chat_textditor_ib_keyboard);

		commentButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		emoteButton.setOnClickListener(this);
		audioButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);

		titleView.setText(circleName);

		adapter = new ChatMessageAdapter(this, messages, userId,
				adapterClickListener, messageLongClickListener);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChatGroupItemClickListener2(this));

		emoteInputView.setOnClickListener2(emoteViewClickListener);
		recordButton = (RecordButton) findViewById(R.id.btn_record);
		audioRecorder = new AudioRecorder();
		recordButton.setAudioRecord(audioRecorder);
		recordButton.onRelase();
		recordListener = new ChatGroupRecordListener(this);
		recordButton.setRecordListener(recordListener);
		switchKeyboardButton = (ImageButton) findViewById(R.id.ibtn_switch_keyboaed);
		switchKeyboardButton.setOnClickListener(this);

		emoteInputView.setEditText(commentEditText);
		// 添加文本框监听 控制隐藏显示
		commentEditText.addTextChangedListener(this);
		commentEditText.setOnTouchListener(this);
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		topImageButton = (ImageButton) findViewById(R.id.ib_top_image);
		topImageButton.setImageResource(R.drawable.icon_top_circle);
		topImageButton.setVisibility(View.VISIBLE);
		topImageButton.setOnClickListener(new CircleDetailOpener(this));

		dbUtils = DbHelper.getDbUtils(this);
		loadMessages(this);

		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
			filter.addAction("com.lantenia.circle.ACTION_QUIT_CIRCLE");
			filter.addAction("com.lantenia.circle.ACTION_LOAD_EMOTE_FINISH");
			// Priority 1000 places this receiver early among receivers of an ordered broadcast for
			// these actions.
			filter.setPriority(1000);
			receiver = new ChatRoomSpeakReceiver(this);
			registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		ActivityUtils.setFlag(this, true);
		markRead();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver added in onCreate and stops any voice playback in the adapter
		// before the screen goes away.
		unregisterReceiver(receiver);
		adapter.stopPlaying();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Clears the current-activity record while paused; onResume sets it again to this
		// instance.
		ActivityStack.clearCurrentActivity();
		super.onPause();
	}

	@Override
	protected void onResume() {
		ActivityStack.setCurrentActivity(this);
		super.onResume();
	}

	/**
	 * Swaps the plus and send buttons by emptiness: typing "a" shows send, and deleting back to
	 * empty shows plus again.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s)) {
			plusButton.setVisibility(View.VISIBLE);
			commentButton.setVisibility(View.GONE);
		} else {
			plusButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching the text field closes the emoticon panel and opens the keyboard; returning
		// false lets the field still handle the touch itself.
		if (v.getId() == R.id.et_comment) {
			keyboardButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.VISIBLE);
			showSoftKeyboard();
		}

		return false;
	}

}
