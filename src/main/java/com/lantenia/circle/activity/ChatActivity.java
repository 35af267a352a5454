/*
 * Runs a one-to-one chat with a target user whose id, nickname and photo come from the launching
 * intent. Stored messages for the pair are read from the local database into the messages list
 * that backs ChatMsgAdapter. Outgoing messages are written locally by addLocalMessage with a
 * random task id, and image and voice messages are then posted over HTTP with that id so their
 * callbacks can match the row. Each local write also refreshes the conversation summary row
 * (ChatPolymerModel) and broadcasts ACTION_CHAT_ALL. onClick switches the input area among
 * keyboard, emote panel, voice record button and a plus popup by toggling visibilities.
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
import com.lantenia.circle.adapter.ChatMsgAdapter;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.util.ActivityUtils;
import com.lantenia.circle.util.AudioRecorder;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.DbHelper;
import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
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

/**
 * The activity is its own text watcher, click listener and touch listener; onClick dispatches on
 * the clicked view's id.
 */
public class ChatActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, View.OnTouchListener {
	/**
	 * Registered in onCreate with priority 1000 for the chat-speak and emote-loaded actions, and
	 * unregistered in onDestroy.
	 */
	private ChatMessageReceiver receiver;
	EmoticonsEditText inputEdit;
	private TextView titleView;
	ChatMsgAdapter adapter;
	EmoteInputView emoteInputView;
	ImageButton keyboardButton, emoteButton;
	private ImageButton backButton;
	private Button commentButton;
	private ImageButton userInfoButton;
	ListView listView;
	/**
	 * Logged-in user's id from preferences, defaulting to 0. It is also written as recordUserId,
	 * and every query filters on it, so each account on the device sees only its own rows.
	 */
	int userId;
	private ImageButton plusButton, switchKeyboardButton;
	private View plusView;
	PopupWindow plusPopup;
	private AudioRecorder audioRecorder;
	ClipboardManager clipboardManager;
	private RecordButton recordButton;
	private RecordButton.RecordListener recordListener;

	private ImageView audioIcon;

	String targetPhoto;
	Context context;
	/**
	 * Read from the intent extra, defaulting to 0; it keys the database queries and the
	 * notification id 100 + targetUserId.
	 */
	int targetUserId;
	String targetNickName;

	DbUtils dbUtils;
	/**
	 * Bitmap that uploadImage compresses. onActivityResult and sendMessageCallback both assign it
	 * before calling uploadImage, and that order must hold.
	 */
	Bitmap pendingBitmap;
	/**
	 * Text for SendChatMsgTask. The task is given only this activity and a byte, so the text
	 * reaches it through this field, which is set just before the task starts.
	 */
	String pendingText;

	/**
	 * Backs the adapter, so an index here is a row index in the list view; sendMessageCallback
	 * removes entries by that index.
	 */
	List<ChatMsgModel> messages = new ArrayList<ChatMsgModel>();

	boolean flag = false;

	/**
	 * Builds an outgoing message of the given type (1 text, 2 image, 3 voice), shows it, saves it,
	 * and inserts or updates the peer's summary row. It returns the model so the caller can use
	 * its taskId for the upload.
	 */
	ChatMsgModel addLocalMessage(int type, String content) {
		ChatMsgModel chatMessage = new ChatMsgModel();

		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String createTime = formatter.format(curDate);
		chatMessage.setCreateTime(createTime);
		chatMessage.setMsgType(type);
		// Every new local message starts with upload status 1 and isSend 1.
		chatMessage.setUploadStaus(1);
		chatMessage.setMsgContent(content);
		// The random task id is the key that sendMessageCallback later uses to find and delete
		// this row.
		chatMessage.setTaskId(UUID.randomUUID().toString());
		chatMessage.setNickName(CircleUtils.getStringPref(this, "nickName", ""));
		chatMessage.setUserPhoto(CircleUtils.getStringPref(this, "userPhoto", ""));
		chatMessage.setUserId(userId);
		chatMessage.setTargetUserId(targetUserId);
		chatMessage.setTargetNickName(targetNickName);
		chatMessage.setTargetPhoto(targetPhoto);
		chatMessage.setRecordUserId(userId);
		chatMessage.setIsSend(1);

		try {
			// updateTime is createTime parsed back to milliseconds, so it has only one-second
			// resolution. Two messages sent in the same second share a value, and loadMessages
			// sorts on this field.
			String timez = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime).getTime() + "";
			chatMessage.setUpdateTime(Long.valueOf(timez));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The message is shown before the database save, so it appears even if the save throws and
		// the exception is only printed.
		messages.add(chatMessage);
		adapter.notifyDataSetChanged();
		listView.setSelection(messages.size() - 1);

		try {
			dbUtils.save(chatMessage);
		} catch (DbException e) {
			e.printStackTrace();
		}

		ChatPolymerModel polymerModel = null;
		try {
			// The summary row for this peer is the one with polymerType 1, userId equal to the
			// target and recordUserId equal to the current user.
			polymerModel = dbUtils.findFirst(Selector
					.from(ChatPolymerModel.class)
					.where("userId", "=", targetUserId)
					.and("polymerType", "=", "1")
					.and("recordUserId", "=", userId));
		} catch (DbException e) {
			e.printStackTrace();
		}

		// With no existing row, a new model is filled in and saveOrUpdate inserts it.
		if (polymerModel == null) {
			polymerModel = new ChatPolymerModel();
		}

		polymerModel.setPolymerType(1);
		polymerModel.setRecordUserId(userId);
		polymerModel.setUserId(targetUserId);
		polymerModel.setNickName(targetNickName);
		polymerModel.setUserPhoto(targetPhoto);
		polymerModel.setLastName(targetNickName);
		polymerModel.setLastPhoto(targetPhoto);
		// Text messages use their content as the preview; images and voice use fixed bracketed
		// labels.
		if (type == 1) {
			polymerModel.setLastContent(content);
		} else if (type == 2) {
			polymerModel.setLastContent("[图片]");
		}if (type == 3) {
			polymerModel.setLastContent("[语音]");
		}
		polymerModel.setLastTime(createTime);
		try {
			String timez = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime).getTime() + "";
			polymerModel.setUpdateTime(Long.valueOf(timez));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			dbUtils.saveOrUpdate(polymerModel);
		} catch (DbException e) {

			e.printStackTrace();
		}
		// Tells receivers of ACTION_CHAT_ALL that a summary row has changed.
		Intent i = new Intent();
		i.setAction("com.lantenia.service.ACTION_CHAT_ALL");
		ChatActivity.this.sendBroadcast(i);

		return chatMessage;
	}

	// Long-press menu for a message: delete, copy (text only) and recall (own messages only)
	static void showMessageMenu(ChatActivity activity, ChatMsgModel model) {
		// show() comes first, and the custom layout is then set on the dialog's window so it
		// replaces the default content.
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog);
		window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
		((LinearLayout) window.findViewById(R.id.ll_title)).setVisibility(View.GONE);
		LinearLayout deleteLayout = (LinearLayout) window.findViewById(R.id.ll_content3);
		deleteLayout.setVisibility(View.VISIBLE);
		TextView deleteView = (TextView) window.findViewById(R.id.tv_content3);
		deleteView.setText("删除该信息");
		deleteView.setOnClickListener(new DeleteMessageDialogListener(activity, model, dialog));
		// For text, slot 1 copies, slot 2 recalls (own messages only) and slot 3 deletes. For
		// other types, slot 1 recalls own messages, or deletes received ones with slot 3 hidden so
		// delete appears only once.
		if (model.getMsgType() == 1) {
			TextView copyView = (TextView) window.findViewById(R.id.tv_content1);
			copyView.setText("复制该信息");
			copyView.setOnClickListener(new CopyMessageClickListener2(activity, model, dialog));
			if (model.getUserId() == activity.userId) {
				((LinearLayout) window.findViewById(R.id.ll_content2)).setVisibility(View.VISIBLE);
				TextView recallView = (TextView) window.findViewById(R.id.tv_content2);
				recallView.setText("撤回该信息");
				recallView.setOnClickListener(new RecallMessageClickListener(activity, model, dialog));
			} else {
				((LinearLayout) window.findViewById(R.id.ll_content2)).setVisibility(View.GONE);
			}
		} else {
			if (model.getUserId() == activity.userId) {
				TextView recallView = (TextView) window.findViewById(R.id.tv_content1);
				recallView.setText("撤回该信息");
				recallView.setOnClickListener(new RecallMessageDialogListener(activity, model, dialog));
			} else {
				TextView deleteReceivedView = (TextView) window.findViewById(R.id.tv_content1);
				deleteReceivedView.setText("删除该信息");
				deleteReceivedView.setOnClickListener(new DeleteMessageToastListener(activity, model, dialog));
				deleteLayout.setVisibility(View.GONE);
			}
			((LinearLayout) window.findViewById(R.id.ll_content2)).setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the unread flag and count on the peer's summary row, then broadcasts and cancels the
	 * notification. For example, target user 7 cancels notification id 107. The broadcasts and the
	 * cancel run even when no summary row exists.
	 */
	final void markChatRead() {
		ChatPolymerModel polymerModel = null;
		try {
			polymerModel = dbUtils.findFirst(Selector
					.from(ChatPolymerModel.class)
					.where("userId", "=", targetUserId)
					.and("polymerType", "=", "1")
					.and("recordUserId", "=", userId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (polymerModel != null) {
			polymerModel.setIsRead(0);
			polymerModel.setMsgCount(0);
			try {
				dbUtils.saveOrUpdate(polymerModel);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		Intent i = new Intent();
		i.setAction("com.lantenia.service.ACTION_CHAT_ALL");
		ChatActivity.this.sendBroadcast(i);
		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(100 + targetUserId);

		Intent it = new Intent();
		Intent intent = it.setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH");
		this.sendBroadcast(intent);

	}

	/**
	 * Closes the emote panel so it and the keyboard are not both shown, then focuses the input and
	 * requests the soft keyboard.
	 */
	void showKeyboard() {
		if (emoteInputView.isShown()) {
			emoteInputView.setVisibility(View.GONE);
		}
		inputEdit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(inputEdit, 0);
		Handler mHandler = new Handler();
		// The 300 ms delay lets the runnable run after the keyboard has had time to resize the
		// window under the ADJUST_RESIZE mode set in onCreate.
		mHandler.postDelayed(new ScrollToLatestRunnable(this), 300);
	}

	// Loads the stored conversation with the target user, both directions
	static void loadMessages(ChatActivity activity) {
		try {
			// Matches rows where the peer is either userId or targetUserId, always limited to the
			// current user's recordUserId. orderBy with false sorts by updateTime ascending, so
			// the newest message is last.
			List<ChatMsgModel> list = activity.dbUtils.findAll(Selector
					.from(ChatMsgModel.class)
					.where("userId", "=", activity.targetUserId)
					.and("recordUserId", "=", activity.userId)
					.or("targetUserId", "=", activity.targetUserId)
					.and("recordUserId", "=", activity.userId)
					.orderBy("updateTime", false));
			if (list != null) {
				// addAll appends, so a second call would duplicate the list; onCreate calls this
				// once, after dbUtils is assigned.
				activity.messages.addAll(list);
				activity.adapter.notifyDataSetChanged();
				activity.listView.setSelection(activity.messages.size() - 1);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request code 0; onActivityResult does not check the request code, so any successful result
	 * with data is treated as a picked image.
	 */
	static void pickImage(ChatActivity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * These field initializers run during construction, before onCreate, and pass this activity to
	 * the listeners; onCreate hands them to the adapter and the emote view.
	 */
	private View.OnClickListener voiceModeClickListener = new VoiceModeClickListener(
			this);
	
	private View.OnLongClickListener longClickListener = new ChatMsgLongClickListener(
			this);
	
	private View.OnClickListener retryClickListener = new MessageRetryClickListener(
			this);

	/**
	 * Resends a message. The old row is found by taskId (largest msgId first) and deleted, the
	 * list entry at position is removed, and the content is sent again as a new message with a new
	 * taskId. position must be a valid index into messages, or remove throws.
	 */
	public final void sendMessageCallback(int msgtype, final String message,
			final String taskId, final int position) {
		ChatMsgModel chatMessage = null;

		try {
			chatMessage = dbUtils.findFirst(Selector.from(ChatMsgModel.class)
					.where("taskId", "=", taskId).orderBy("msgId", false));

		} catch (DbException e) {
			e.printStackTrace();
		}
		if (chatMessage != null) {
			try {
				dbUtils.delete(chatMessage);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		messages.remove(position);
		adapter.notifyDataSetChanged();
		if (msgtype == 1) {
			// For text, the message is run through processText again, the same step onClick
			// applies before the first send.
			pendingText = ActivityUtils.processText(message);
			new SendChatMsgTask(this, (byte) 0).execute();
		} else if (msgtype == 2) {
			// For images and voice, message is a file path. The image path is reloaded into
			// pendingBitmap before addLocalMessage and uploadImage run.
			pendingBitmap = CircleUtils.loadBitmap(context, message);
			ChatMsgModel chatMessage1 = addLocalMessage(2, message);
			uploadImage(imageUploadUrl, chatMessage1.getTaskId());
		}else if (msgtype == 3) {
			ChatMsgModel chatMessage1 = addLocalMessage(3, message);
			uploadVoice(voiceUploadUrl,message, chatMessage1.getTaskId());
		}
	}

	String voiceUploadUrl = "https://app.service.example/index.php/Service/service/submitChatMsg_voice";

	/**
	 * Sends a multipart POST with a 60-second timeout, carrying the token, the target id, the task
	 * id and the voice file at path. MessageSendCallback receives the taskId so the result can be
	 * matched to the local row.
	 */
	public final void uploadVoice(String url, final String path,
			final String taskId) {
		String token = CircleUtils.getStringPref(this, "token", "");

		HttpUtils httpUtils = new HttpUtils(60000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("targetUserId", targetUserId + "");
		params.addBodyParameter("taskId", taskId);

		File fileUpload = new File(path);
		params.addBodyParameter("voiceFile", fileUpload, "audio/AMR");

		httpUtils.send(HttpMethod.POST, url, params, new MessageSendCallback(this,
				taskId));
	}

	String imageUploadUrl = "https://app.service.example/index.php/Service/service/submitChatMsg_image";

	/**
	 * Compresses pendingBitmap to JPEG under about 150 KB, writes it to a temporary file named
	 * after the taskId, and posts it with the token and ids.
	 */
	public final void uploadImage(String url, final String taskId) {
		String token = CircleUtils.getStringPref(getApplicationContext(),
				"token", "");

		HttpUtils httpUtils = new HttpUtils(60000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("targetUserId", targetUserId + "");
		params.addBodyParameter("taskId", taskId);
		try {
			int quality = 90; // 压缩质量
			Bitmap bitmap = pendingBitmap;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The first pass uses quality 100. The loop then retries at 90, 80 and so on. For
			// example, 400 KB at 100 is retried at 90; if that gives 200 KB it is retried at 80,
			// and if that gives 140 KB the loop stops.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法

			while (baos.toByteArray().length / 1024 > 150) { // 循环判断如果压缩后图片是否大于150kb,大于继续压缩
				baos.reset();// 重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 把压缩后的数据存放到baos中
				quality -= 10;// 每次都减少10
			}

			// The task id makes each upload's temporary file distinct, and any file left from an
			// earlier try with the same id is deleted first.
			File fileUpload = new File(StoragePaths.imagesDir + "Circle_temp_" + taskId + ".jpg");
			if (fileUpload.exists()) {
				fileUpload.delete();
			}
			FileOutputStream fos = new FileOutputStream(fileUpload);

			baos.writeTo(fos);
			fos.flush();
			fos.close();
			params.addBodyParameter("imageFile", fileUpload, "image/png");
		} catch (Exception e) {
			e.printStackTrace();
			new ChatUploadCallback(this, taskId).onFailure(new HttpException(e), e.getMessage());
			return;
		}

		httpUtils.send(HttpMethod.POST, url, params, new ChatUploadCallback(this, taskId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// The soft input mode is set before super.onCreate and setContentView, so the layout
		// resizes when the keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onCreate(savedInstanceState);
		applyTextSize();
		setContentView(R.layout.activity_circle_chat);

		userId = CircleUtils.getIntPref(this, "userId", 0);
		targetUserId = this.getIntent().getIntExtra("targetUserId", 0);
		targetNickName = this.getIntent().getStringExtra("targeNickName");
		targetPhoto = this.getIntent().getStringExtra("targePhoto");

		plusButton = (ImageButton) findViewById(R.id.ibtn_plus);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		commentButton = (Button) findViewById(R.id.btn_comment);
		emoteButton = (ImageButton) findViewById(R.id.ib_emote);

		audioIcon = (ImageView) findViewById(R.id.iv_audio);

		inputEdit = (EmoticonsEditText) findViewById(R.id.et_comment);
		listView = (ListView) findViewById(R.id.chat_clv_list);
		emoteInputView = (EmoteInputView) findViewById(R.id.chat_eiv_inputview);
		keyboardButton = (ImageButton) findViewById(R.id.chat_textditor_ib_keyboard);
		
		recordButton = (RecordButton) findViewById(R.id.btn_record);

		commentButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);

		emoteButton.setOnClickListener(this);
		audioIcon.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		titleView.setText(targetNickName);

		// The adapter gets the retry and long-click listeners, which open sendMessageCallback and
		// showMessageMenu paths.
		adapter = new ChatMsgAdapter(this, messages, userId, retryClickListener, longClickListener, targetPhoto);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ChatItemClickListener(this));

		emoteInputView.setOnClickListener2(voiceModeClickListener);

		audioRecorder = new AudioRecorder();

		recordButton.setAudioRecord(audioRecorder);

		recordButton.onRelase();

		recordListener = new VoiceRecordEndListener(this);

		recordButton.setRecordListener(recordListener);
		
		switchKeyboardButton = (ImageButton) findViewById(R.id.ibtn_switch_keyboaed);
		switchKeyboardButton.setOnClickListener(this);

		emoteInputView.setEditText(inputEdit);
		inputEdit.addTextChangedListener(this);

		inputEdit.setOnTouchListener(this);

		clipboardManager = (ClipboardManager) this
				.getSystemService(Context.CLIPBOARD_SERVICE);

		userInfoButton = (ImageButton) findViewById(R.id.ib_top_image);
		userInfoButton.setImageResource(R.drawable.icon_chat_userinfor);
		userInfoButton.setVisibility(View.VISIBLE);
		userInfoButton.setOnClickListener(new OpenUserInfoListener(this));

		try {
			IntentFilter localIntentFilter1 = new IntentFilter();
			localIntentFilter1.addAction("com.lantenia.service.ACTION_CHAT_SPEAK");
			localIntentFilter1.addAction("com.lantenia.circle.ACTION_LOAD_EMOTE_FINISH");
			localIntentFilter1.setPriority(1000);
			receiver = new ChatMessageReceiver(this, (byte) 0);
			registerReceiver(receiver, localIntentFilter1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// dbUtils is assigned only here. loadMessages and markChatRead both use it, so they must
		// stay after this line.
		dbUtils = DbHelper.getDbUtils(this);
		loadMessages(this);

		ActivityUtils
				.markActive(this, true);

		// Opening the chat clears its unread state and notification.
		markChatRead();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Swaps the plus button for the send button while the input has text.
		if (!TextUtils.isEmpty(s)) {
			plusButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.VISIBLE);
		} else {
			plusButton.setVisibility(View.VISIBLE);
			commentButton.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver from onCreate and releases the adapter's player before the
		// activity is torn down.
		unregisterReceiver(receiver);
		adapter.releasePlayer();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// This activity is marked current only between onResume and onPause.
		ActivityStack.clearCurrentActivity();
		super.onPause();
	}

	@Override
	protected void onResume() {
		ActivityStack.setCurrentActivity(this);
		super.onResume();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onClick(View v) {
		final InputMethodManager inputMethodManager = (InputMethodManager) inputEdit
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		// Enters voice mode: hides the keyboard and the text row and shows the record button with
		// a switch-back button. emoteButton is set visible and then gone, so it ends hidden.
		case R.id.iv_audio: {
			inputMethodManager.hideSoftInputFromWindow(
					inputEdit.getWindowToken(), 0);
			keyboardButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.VISIBLE);
			emoteInputView.setVisibility(View.GONE);
			recordButton.setVisibility(View.VISIBLE);
			switchKeyboardButton.setVisibility(View.VISIBLE);
			inputEdit.setVisibility(View.GONE);
			audioIcon.setVisibility(View.GONE);
			emoteButton.setVisibility(View.GONE);
			commentButton.setVisibility(View.GONE);
			break;
		}

		// Leaves voice mode and shows plus or send depending on whether the input holds text,
		// matching onTextChanged.
		case R.id.ibtn_switch_keyboaed: {
			recordButton.setVisibility(View.GONE);
			switchKeyboardButton.setVisibility(View.GONE);
			inputEdit.setVisibility(View.VISIBLE);
			audioIcon.setVisibility(View.VISIBLE);
			emoteButton.setVisibility(View.VISIBLE);

			if (TextUtils.isEmpty(inputEdit.getText().toString())) {
				plusButton.setVisibility(View.VISIBLE);
				commentButton.setVisibility(View.GONE);
			} else {
				commentButton.setVisibility(View.VISIBLE);
				plusButton.setVisibility(View.GONE);
			}
			break;
		}
		case R.id.chat_textditor_ib_keyboard: {
			keyboardButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.VISIBLE);
			showKeyboard();
			break;
		}

		// The keyboard button replaces the emote button. The keyboard is hidden in both branches,
		// and the panel is only opened (with a delayed scroll) when it is not already shown, so a
		// shown panel stays open.
		case R.id.ib_emote: {
			keyboardButton.setVisibility(View.VISIBLE);
			emoteButton.setVisibility(View.GONE);

			inputEdit.requestFocus();

			if (emoteInputView.isShown()) {
				hideKeyboard();
			} else {
				hideKeyboard();
				Handler mHandler = new Handler();
				mHandler.postDelayed(new ScrollToLatestMessageRunnable(this), 300);
				emoteInputView.setVisibility(View.VISIBLE);
			}
			break;
		}
		// Hides the keyboard and inflates a new full-screen popup on each tap. Cancel dismisses
		// it, the photograph entry uses UnavailableFeatureClickListener2, and the picture entry
		// uses ChatMenuDismissListener.
		case R.id.ibtn_plus: {
			inputMethodManager.hideSoftInputFromWindow(
					inputEdit.getWindowToken(), 0);

			LayoutInflater mLayoutInflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			plusView = mLayoutInflater.inflate(R.layout.plus_choice, null);
			plusPopup = new PopupWindow(plusView, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			plusPopup.setBackgroundDrawable(new BitmapDrawable());
			plusPopup.setFocusable(true);
			plusPopup.setOutsideTouchable(true);
			plusPopup
					.showAtLocation((View) findViewById(R.id.ll_contain), 80, 0, 0);
			TextView cancel = (TextView) plusView
					.findViewById(R.id.tv_pic_cancel);
			cancel.setOnClickListener(new DismissClickListener(this));
			TextView photograph = (TextView) plusView
					.findViewById(R.id.photograph);
			photograph
					.setOnClickListener(new UnavailableFeatureClickListener2(this));
			TextView picture = (TextView) plusView.findViewById(R.id.picture);
			picture.setOnClickListener(new ChatMenuDismissListener(this));
			break;
		}
		case R.id.btn_comment:

			// The input is trimmed and processed, and the field is cleared before the empty check,
			// so whitespace-only input is discarded with a toast.
			pendingText = ActivityUtils.processText(inputEdit.getText().toString().trim());
			inputEdit.setText("");

			if (!TextUtils.isEmpty(pendingText)) {
				new SendChatMsgTask(this, (byte) 0).execute();
			} else {
				Toast.makeText(this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
			}
			inputMethodManager.hideSoftInputFromWindow(
					inputEdit.getWindowToken(), 0);
			break;
		case R.id.ib_top_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the token of the currently focused view, so it needs some view to hold focus.
	 */
	protected final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent mIntent) {
		super.onActivityResult(requestCode, resultCode, mIntent);
		// -1 is Activity.RESULT_OK. The picked URI is turned into a file path, and that path
		// becomes the local message content for an image (type 2).
		if (resultCode == -1 && mIntent != null) {
			String path = CircleUtils.getPathFromUri(this, mIntent.getData());
			pendingBitmap = CircleUtils.loadBitmap(context, path);
			ChatMsgModel message = addLocalMessage(2, path);
			uploadImage(imageUploadUrl, message.getTaskId());
		}
	}

	/**
	 * Returns false so the edit text still handles the touch itself, for example to place the
	 * cursor.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.et_comment) {
			keyboardButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.VISIBLE);
			showKeyboard();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back first closes the emote panel. Next, if the window's soft input mode equals
		// STATE_VISIBLE, it hides the keyboard. Only otherwise does it finish the activity.
		if (emoteInputView.isShown()) {
			keyboardButton.setVisibility(View.GONE);
			emoteButton.setVisibility(View.VISIBLE);
			emoteInputView.setVisibility(View.GONE);
		} else if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			keyboardButton.setVisibility(View.VISIBLE);
			emoteButton.setVisibility(View.GONE);
			hideKeyboard();
		} else {
			this.finish();
		}
	}

}
