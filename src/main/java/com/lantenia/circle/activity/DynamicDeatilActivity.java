/*
 * Shows one dynamic, chosen by the dynamicId extra, with its praise actions, a paged reply list
 * and a comment bar that has an emoticon panel. onCreate sets the keyboard to resize the window
 * and hides the detail, comment bar and error layouts. It then starts a DetailLoadTask and a
 * CommentListTask, both handed this activity. Clicks go through one onClick switch.
 * dispatchTouchEvent hides the keyboard when a touch lands outside the focused EditText. The tasks
 * and listeners share state on the activity: praiseState, replyToId and the paging fields.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.ReplyListAdapter;
import com.lantenia.circle.bean.CircleDynamicReply;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.EmoteInputView;
import com.lantenia.circle.widget.EmoticonsEditText;
import com.lantenia.circle.widget.MyListView;
import com.lantenia.circle.widget.NoScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示动态详情的页面
 * 
 */
public class DynamicDeatilActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	DetailLoadTask detailTask;
	CommentListTask replyTask;
	PullToRefreshScrollView scrollView;
	private MyListView themeListView;
	LinearLayout dynamicDetailLayout;
	LinearLayout dataErrorLayout;
	ReplyListAdapter replyAdapter;
	TextView usernameView;
	TextView pubDateView;
	TextView contentView;
	int pageCount;
	int userId;
	int dynamicId;
	String nickName;
	String headUrl;
	TextView praise1CountView;
	TextView praise2CountView;
	TextView commentCountView;
	ImageView avatarView;
	ImageView praise1Icon;
	ImageView praise2Icon;
	NoScrollGridView imageGridView;
	TextView deleteView;
	LinearLayout commentLayout;

	TextView myUrlContentView;
	TextView urlContentView;
	LinearLayout urlLayout;
	LinearLayout contentLayout;
	ImageView userSexView;
	ImageView urlImageView;

	Button commentButton;
	/**
	 * Paging starts at page 1, with 10 replies per page.
	 */
	int pageIndex = 1;// 当前加载哪一页
	int pageSize = 10;

	List<CircleDynamicReply> replies = new ArrayList<CircleDynamicReply>();

	/**
	 * Starts as "0" and is set back to "0" each time the comment row opens the input.
	 */
	String replyToId = "0";
	EmoticonsEditText commentEditText;// 评论输入框
	Boolean firstLoad = true;

	private LinearLayout praise1Layout;
	private LinearLayout praise2Layout;
	private LinearLayout commentActionLayout;

	private ImageButton praiseTopButton;
	private ImageButton emoteButton;
	private EmoteInputView emoteInputView;
	/**
	 * A praise type is only sent when it differs from this value, so tapping the current state
	 * again sends nothing.
	 */
	int praiseState;// 当前点赞状态
	private TextView titleView;
	private ImageButton backButton;

	private Button errorButton;

	// 打开图片浏览页面
	void showImagePager(int index, String[] urls) {
		// The whole URL array and the tapped index are passed, so the pager receives every image
		// and the starting position.
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		startActivity(intent);
	}

	/*
	 * 滚动到底部
	 */
	final void scrollToBottom(boolean isOpen) {
		// The Handler uses the calling thread's looper, here the UI thread, and KeyboardRunnable
		// runs 100 ms later instead of at once.
		new Handler().postDelayed(new KeyboardRunnable(this, isOpen), 100L);
	}

	// 隐藏键盘
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		// getCurrentFocus returns null when no view has focus, and then there is no window token
		// to hide the keyboard from.
		if (focus != null) {
			// HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 显示输入框
	protected final void showCommentInput() {
		emoteButton.setVisibility(View.VISIBLE);
		// The panel is closed first so the keyboard and the emoticon panel are not both open.
		if (emoteInputView.isShown()) {
			emoteInputView.setVisibility(View.GONE);
		}
		commentEditText.requestFocus();
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.showSoftInput(commentEditText, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Stays false unless a touch-down falls outside a focused EditText.
		boolean ret = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			View v = getCurrentFocus();
			if (v != null && (v instanceof EditText)) {
				int left = 0;
				int top = 0;
				int bottom = 0;
				int right = 0;
				int[] l = { 0, 0 };
				// Window coordinates match the event's x and y, which the activity receives
				// relative to its window. For example, with an EditText at left 0, top 1500, 800
				// wide and 120 high, a touch at y 900 is above it, so ret becomes true.
				v.getLocationInWindow(l);
				left = l[0];
				top = l[1];
				bottom = top + v.getHeight();
				right = left + v.getWidth();
				// The comparisons are strict, so a touch exactly on an edge pixel counts as
				// outside.
				if (ev.getX() > left && ev.getX() < right && ev.getY() > top
						&& ev.getY() < bottom) {
					ret = false;
				} else {
					ret = true;
				}
			}
			// The whole softInputMode value must equal one of these three constants for the
			// keyboard to be hidden.
			if (ret && (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
					|| getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
					|| getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is not null here because ret can only become true inside the branch that
					// checked it.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// The touch is still dispatched normally after the keyboard is hidden, so the tapped
			// view receives it.
			ret = super.dispatchTouchEvent(ev);
			break;
		default:
			// Every other action skips the hit test: the window gets the event first, and
			// onTouchEvent runs only if nothing in the window consumed it.
			if (getWindow().superDispatchTouchEvent(ev)) {
				ret = true;
			} else {
				ret = onTouchEvent(ev);
			}
			break;
		}
		return ret;
	}

	@Override
	public void onBackPressed() {
		// Back closes the emoticon panel first, then the keyboard when the mode is exactly
		// SOFT_INPUT_STATE_VISIBLE, and only finishes the activity when neither applies.
		if (emoteInputView.isShown()) {
			emoteButton.setVisibility(View.VISIBLE);
			emoteInputView.setVisibility(View.GONE);
		} else if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			emoteButton.setVisibility(View.GONE);
			hideKeyboard();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent serves the branches that start another activity; the other branches leave it
		// unused.
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.ib_top_back:// 返回
			finish();
			break;
		case R.id.ib_top_image:// 跳转到点赞页面
			intent.setClass(this, QueryPraiseListActivity.class);
			// The praise list receives this dynamic's id together with queryType 2.
			intent.putExtra("queryId", dynamicId);
			intent.putExtra("queryType", 2);
			startActivity(intent);
			break;
		case R.id.ll_praise1:// 点赞
			if (praiseState != 1) {

				// The task is given the praise type it should send, 1 here and 2 in the next case.
				new DynamicPraiseTask(this).execute(1);

			}
			break;
		case R.id.ll_praise2:// 赞
			if (praiseState != 2) {
				new DynamicPraiseTask(this).execute(2);
			}
			break;

		case R.id.ll_comment:// 进入评论输入层

			// The input is cleared and the reply target reset, so the next comment goes to the
			// dynamic itself.
			commentEditText.setText("");
			commentEditText.setHint("输入评论");
			scrollToBottom(true);
			replyToId = "0";
			break;
		case R.id.btn_comment:// 评论
			// The scroll is scheduled before validation, so it still runs when the empty check
			// returns early.
			scrollToBottom(false);
			emoteInputView.setVisibility(View.GONE);
			// TextUtils.isEmpty only rejects a zero-length text, so a comment made only of spaces
			// passes.
			if (TextUtils.isEmpty(commentEditText.getText().toString())) {
				Toast.makeText(DynamicDeatilActivity.this, "评论不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The button is disabled before the task starts, so further taps do nothing until
			// something enables it again.
			commentButton.setEnabled(false);
			new DynamicCommentTask(this).execute();
			break;
		case R.id.ll_dynamic_detail:
			emoteButton.setVisibility(View.VISIBLE);
			emoteInputView.setVisibility(View.GONE);
			hideKeyboard();
			break;
		case R.id.tv_delete:// 删除
			// Deletion only runs from the dialog's positive button; the negative button gets its
			// own listener.
			new CustomAlertDialog(this)
					.builder(false)
					.setTitle("是否确定删除")
					.setPositiveButton("确定", new DeleteClickListener(this))
					.setNegativeButton("取消", new EmptyClickListener3(this))
					.show();
			break;

		case R.id.useravatar:
			intent.setClass(this, UserInfoActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("nickName", nickName);
			intent.putExtra("headUrl", headUrl);
			startActivity(intent);
			break;

		case R.id.ib_emote:
			// The keyboard is hidden in both branches. The panel is only opened when it was
			// hidden, and an already open panel stays open.
			emoteButton.setVisibility(View.GONE);
			commentEditText.requestFocus();
			if (emoteInputView.isShown()) {
				hideKeyboard();
			} else {
				hideKeyboard();
				emoteInputView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.buttonError:// 错误重试
			// A running detail load is cancelled with interruption allowed. Both loads are then
			// restarted with new task objects, because a task instance can run only once.
			if (detailTask != null)
				detailTask.cancel(true);
			dynamicDetailLayout.setVisibility(View.GONE);
			replyTask = new CommentListTask(this);
			replyTask.execute(0);
			detailTask = new DetailLoadTask(this);
			detailTask.execute(0);
			commentLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView, so the window resizes to stay visible when
		// the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_dynamic_detail);
		Bundle b = new Bundle();

		Bundle extras = getIntent().getExtras();
		// With no extras at all, dynamicId keeps its default of 0.
		if (extras != null)
			dynamicId = extras.getInt("dynamicId");

		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		praise1Icon = (ImageView) findViewById(R.id.iv_praise1);
		praise2Icon = (ImageView) findViewById(R.id.iv_praise2);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		themeListView = (MyListView) findViewById(R.id.lv_theme);

		praiseTopButton = (ImageButton) findViewById(R.id.ib_top_image);

		praiseTopButton.setVisibility(View.VISIBLE);
		praiseTopButton.setImageResource(R.drawable.icon_top_praise);
		praiseTopButton.setOnClickListener(this);

		dynamicDetailLayout = (LinearLayout) findViewById(R.id.ll_dynamic_detail);
		dynamicDetailLayout.setOnClickListener(this);
		urlLayout = (LinearLayout) findViewById(R.id.ll_url);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		dataErrorLayout = (LinearLayout) findViewById(R.id.ll_data_error);
		errorButton = (Button) findViewById(R.id.buttonError);
		errorButton.setOnClickListener(this);
		urlImageView = (ImageView) findViewById(R.id.iv_urlimage);
		userSexView = (ImageView) findViewById(R.id.iv_user_sex);
		urlContentView = (TextView) findViewById(R.id.tv_urlcontent);
		myUrlContentView = (TextView) findViewById(R.id.tv_url_mycontent);
		commentEditText = (EmoticonsEditText) findViewById(R.id.et_comment);
		commentButton = (Button) findViewById(R.id.btn_comment);
		commentLayout = (LinearLayout) findViewById(R.id.ll_commentLinear);
		emoteButton = (ImageButton) findViewById(R.id.ib_emote);
		emoteButton.setOnClickListener(this);
		emoteInputView = (EmoteInputView) findViewById(R.id.chat_eiv_inputview);
		// Ties the emoticon panel to the comment box it inserts into.
		emoteInputView.setEditText(commentEditText);

		commentButton.setOnClickListener(this);
		deleteView = (TextView) findViewById(R.id.tv_delete);
		deleteView.setVisibility(View.GONE);
		deleteView.setOnClickListener(this);

		titleView.setText("动态详情");
		backButton.setOnClickListener(this);

		replyAdapter = new ReplyListAdapter(this, replies);
		themeListView.setAdapter(replyAdapter);
		// Only pulling down from the top triggers the refresh listener.
		scrollView.setMode(Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(new DynamicRefreshListener2(this));
		themeListView.setOnItemClickListener(new CommentItemClickListener(this));

		imageGridView = (NoScrollGridView) findViewById(R.id.gridView);

		usernameView = (TextView) findViewById(R.id.tv_username);
		pubDateView = (TextView) findViewById(R.id.tv_pubdate);
		contentView = (TextView) findViewById(R.id.tv_content);
		praise1CountView = (TextView) findViewById(R.id.tv_praise1count);
		praise2CountView = (TextView) findViewById(R.id.tv_praise2count);
		commentCountView = (TextView) findViewById(R.id.tv_commentcount);
		avatarView = (ImageView) findViewById(R.id.useravatar);
		praise1Layout = (LinearLayout) findViewById(R.id.ll_praise1);
		praise1Layout.setOnClickListener(this);
		praise2Layout = (LinearLayout) findViewById(R.id.ll_praise2);
		praise2Layout.setOnClickListener(this);
		commentActionLayout = (LinearLayout) findViewById(R.id.ll_comment);
		commentActionLayout.setOnClickListener(this);
		// The touch listener on the comment box is what calls showCommentInput.
		commentEditText.setOnTouchListener(this);
		avatarView.setOnClickListener(this);
		// The detail, comment bar and error layouts stay hidden until the load tasks change them.
		commentLayout.setVisibility(View.GONE);
		dataErrorLayout.setVisibility(View.GONE);
		dynamicDetailLayout.setVisibility(View.GONE);

		// The detail and reply loads are started one after the other, both with the argument 0.
		detailTask = new DetailLoadTask(this);
		detailTask.execute(0);// 获取动态详情
		replyTask = new CommentListTask(this);
		replyTask.execute(0);// 获取评论

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the EditText still handles the touch itself, for example placing the
		// cursor.
		if (v.getId() == R.id.et_comment) {
			showCommentInput();
		}
		return false;
	}
}
