/*
 * Shows one theme: its header and HTML body, a pull-to-refresh list of replies, praise and
 * favorite controls, and a comment bar with an emoticon panel. onCreate wires the views and starts
 * a DetailTask and a DataTask. Those tasks and the praise, favorite, reply and delete tasks write
 * back into the package-visible fields here, which act as their shared state. Pulling down reloads
 * the detail and replies from page 1, and pulling up fetches the next page while pageCount exceeds
 * pageIndex. The popup menu leads to favoriting, sharing and other screens, and a result code of 3
 * from another screen triggers a reload.
 */
package com.lantenia.circle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.ReplyAdapter;
import com.lantenia.circle.bean.CircleThemeReplyResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.EmoteInputView;
import com.lantenia.circle.widget.EmoticonsEditText;
import com.lantenia.circle.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import hprose.client.HproseHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣圈帖子详情
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled"})
public class ThemeDetailActivity extends BaseActivity implements OnClickListener, OnTouchListener {
	
	/**
	 * 点赞
	 */
	private LinearLayout praiseLayout1, praiseLayout2, praiseLayout3;
	/**
	 * 点赞图标
	 */
	ImageView praiseIcon1, praiseIcon2, praiseIcon3;
	/**
	 * 三种点赞的数量
	 */
	TextView praiseCount1, praiseCount2, praiseCount3;
	/**
	 * 删除，用户等级，评论数
	 */
	TextView deleteView, userLevel, commentCount;
	/**
	 * 评论按钮
	 */
	private LinearLayout commentLayout;
	/**
	 * 圈子名称
	 */
	private RelativeLayout circleLayout;
	/**
	 * 回复内容
	 */
	EmoticonsEditText commentEdit;
	
	// Set to this activity in onCreate and passed to the JavaScript bridge.
	Context context;
	/**
	 * 发送按钮
	 */
	Button sendButton;
	/**
	 * 评论条
	 */
	LinearLayout commentBar;
	/**
	 * 表情按钮，返回，菜单
	 */
	private ImageButton emoteButton, backButton, topImageButton;
	private EmoteInputView emoteInputView ;
	/**
	 * 加载错误布局
	 */
	LinearLayout errorLayout;
	/**
	 * 加载成功布局
	 */
	LinearLayout detailLayout;
	/**
	 * 加载错误重试
	 */
	private Button errorButton;
	/**
	 * 标题，话题名称，用户名，话题时间
	 */
	private TextView titleView;
	TextView themeNameView, usernameView, themeTimeView;
	/**
	 * 用户头像
	 */
	ImageView userHeadView;
	/**
	 * 详情内容
	 */
	WebView webView;
	// themeId comes from the launching intent and stays 0 without extras; circleId is filled by
	// DetailTask and used by the circle row.
	int themeId, circleId;
	private PopupWindow popupWindow;
	/**
	 * 回复列表
	 */
	private MyListView replyListView;
	/**
	 * 整个scrollview
	 */
	PullToRefreshScrollView scrollView;
	/**
	 * 没有回复
	 */
	TextView noDiscussView;
	LinearLayout replyListContainer;
	// Replies shown so far. DataTask replaces the list on a refresh, appends to it on a next page,
	// then hands it to replyAdapter.
	List<CircleThemeReplyResultBean> replyList = new ArrayList<CircleThemeReplyResultBean>();
	ReplyAdapter replyAdapter;

	// pageIndex is the last page requested, counting from 1, and DataTask advances it and rolls it
	// back. pageSize is sent with each request, and pageCount is the server's total from the last
	// parsed page.
	int pageIndex = 1, pageSize = 10;
	int pageCount;

	/**
	 * 通过RPC访问服务器，远程客户端代理
	 */
	HproseHttpClient rpcClient;
	// Session token read from preferences in onCreate and sent by DetailTask, DataTask and
	// FavorTask.
	String token;
	/**
	 * 当前点赞类型（0为未赞），收藏状态（0为未收藏）
	 */
	int praiseType = 0, favorState = 0;
	/**
	 * 打开评论页面时的请求码
	 */
	int replyRequestCode;

	// The latest task of each kind is kept so that a new refresh can cancel the one still running.
	DataTask dataTask;
	DetailTask detailTask;
	FavorTask favorTask;
	
	/**
	 * 回复目标ID，"0"表示直接评论话题
	 */
	String replyTargetId = "0";
	
	Boolean firstLoad = true;
	// 详情尚未加载成功时为true，用来决定是否显示错误界面

	/**
	 * 回复完毕后执行刷新操作
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted. Only result code 3 reloads replies from page 1, and it
		// reloads the detail too if the detail has never loaded.
		switch (resultCode) {
		case 3:
			
			replyAdapter.setReplies(replyList);
			if (dataTask != null) {
				dataTask.cancel(true);
			}
			dataTask = new DataTask(this);
			dataTask.execute(0);
			
			if(firstLoad){
				if (detailTask != null) {
					detailTask.cancel(true);
				}
				detailTask = new DetailTask(this);
				detailTask.execute();
			}
			
			break;
		}
	}

	/**
	 * 延时弹出或收起键盘
	 * 
	 * @param isFocus true时弹出键盘，false时收起键盘
	 */
	final void scheduleKeyboard(final boolean isFocus) {
		// The 100 ms delay lets focus settle before the keyboard is shown or hidden; true goes
		// through showEmoteInput, which also closes the emoticon panel.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				commentEdit.requestFocus();
				commentEdit.setFocusable(true);
				commentEdit.setFocusableInTouchMode(true);
				InputMethodManager inputManager = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(isFocus){
					showEmoteInput();
				}else{
					inputManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}	
			}
		}, 100);
	}

	/**
	 * 关闭弹出窗口
	 */
	final void dismissPopup() {
		// Undoes the 0.7 dimming applied when the popup opens; clearing popupWindow lets the menu
		// button build a fresh popup next time.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;

			WindowManager.LayoutParams wl = this.getWindow().getAttributes();
			wl.alpha = 1.0f;
			this.getWindow().setAttributes(wl);
		}
	}
	
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 弹出键盘，同时收起表情窗口
	 */
	protected final void showEmoteInput() {
		emoteButton.setVisibility(View.VISIBLE);

		if (emoteInputView.isShown()) {
			emoteInputView.setVisibility(View.GONE);
		}

		commentEdit.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(commentEdit, 0);
	}

	// Runs a script in the loaded page that joins every img src with '@', with no separator after
	// the last (e.g. "a@b@c"). Each image then calls openImage on the bridge registered as
	// imagelistner, passing that list and its own src. The separator and the name must match
	// JavascriptInterface.openImage and DetailTask.
	public final void injectImageScript() {
		// javascript：放图片链接的
		String js = "javascript:";
		// 方法头
		js += "(function(){";
		js += "var objs = document.getElementsByTagName(\"img\"); ";
		js += "var urls = ''; ";
		js += "for(var i=0; i<objs.length; i++)  ";
		js += "{";
		js += "    if(i == objs.length - 1){  ";
		js += "        urls=urls+objs[i].src;  ";
		js += "    }else{  ";
		js += "        urls=urls+objs[i].src+'@';  ";
		js += "    }  ";
		js += "}";
		js += "for(var i=0; i<objs.length; i++)  ";
		// 遍历所有图片，设置点击事件
		js += "{";
		js += "    objs[i].onclick=function()  ";
		js += "    {  ";
		// 当点击时，调用window应用中的Javascript接口
		js += "        window.imagelistner.openImage(urls,this.src);  ";
		js += "    }  ";
		js += "}";
		js += "})()";
		webView.loadUrl(js);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_theme_detail);
		this.context = this;

		token = CircleUtils.getPref(this, "token", "");

		// One client shared by DetailTask, DataTask and FavorTask.
		rpcClient = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);

		new Bundle();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			themeId = bundle.getInt("themeId");
		}

		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("话题");

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		replyListContainer = (LinearLayout) findViewById(R.id.ll_listview);
		noDiscussView = (TextView) findViewById(R.id.tv_none_discuss);
		errorLayout = (LinearLayout) findViewById(R.id.ll_data_error);
		detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
		webView = (WebView) findViewById(R.id.webview);
		// JavaScript is needed for the image-click script injected after the page loads.
		webView.getSettings().setJavaScriptEnabled(true);

		errorButton = (Button) findViewById(R.id.buttonError);
		errorButton.setOnClickListener(this);

		replyListView = (MyListView) findViewById(R.id.lv_theme);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		
		themeNameView = (TextView) findViewById(R.id.tv_theme_name);
		usernameView = (TextView) findViewById(R.id.tv_username);
		themeTimeView = (TextView) findViewById(R.id.tv_theme_time);
		userHeadView = (ImageView) findViewById(R.id.iv_userhead);
		
		deleteView = (TextView) findViewById(R.id.tv_delete);
		deleteView.setOnClickListener(this);

		userLevel = (TextView) findViewById(R.id.tv_user_level);

		circleLayout = (RelativeLayout) findViewById(R.id.rl_circle);
		circleLayout.setOnClickListener(this);
		
		topImageButton = (ImageButton) findViewById(R.id.ib_top_image);
		topImageButton.setImageResource(R.drawable.main_bottom_tab_category_focus);
		topImageButton.setVisibility(View.VISIBLE);
		topImageButton.setOnClickListener(this);

		// The adapter starts with the empty list; DataTask passes the current list through
		// setReplies after each load.
		replyAdapter = new ReplyAdapter(this, replyList);
		replyListView.setAdapter(replyAdapter);
		replyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						
						// Tapping a reply makes it the target of the next comment: the hint names
						// its author and replyTargetId takes that reply's id.
						if(!TextUtils.isEmpty(replyList.get(position).getReplyMarkName())){
							// 如果回复人有备注
							commentEdit.setHint("回复\t"+replyList.get(position).getReplyMarkName());
						}else{
							commentEdit.setHint("回复\t"+replyList.get(position).getReplyNickName());
						}
						replyTargetId = replyList.get(position).getReplyId() + "";
						scheduleKeyboard(true);
					}
		});

		praiseIcon1 = (ImageView) findViewById(R.id.iv_praise1);
		praiseIcon2 = (ImageView) findViewById(R.id.iv_praise2);
		praiseIcon3 = (ImageView) findViewById(R.id.iv_praise3);

		praiseCount1 = (TextView) findViewById(R.id.tv_praise1count);
		praiseCount2 = (TextView) findViewById(R.id.tv_praise2count);
		praiseCount3 = (TextView) findViewById(R.id.tv_praise3count);
		commentCount = (TextView) findViewById(R.id.tv_commentcount);

		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
		praiseLayout1 = (LinearLayout) findViewById(R.id.ll_praise1);
		praiseLayout2 = (LinearLayout) findViewById(R.id.ll_praise2);
		praiseLayout3 = (LinearLayout) findViewById(R.id.ll_praise3);

		commentLayout.setOnClickListener(this);
		praiseLayout1.setOnClickListener(this);
		praiseLayout2.setOnClickListener(this);
		praiseLayout3.setOnClickListener(this);

		// Only pull-down is allowed until DataTask loads a page and switches to both directions.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 下拉刷新
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (PullToRefreshBase.Mode.PULL_FROM_START == scrollView.getCurrentMode()) {// 下拉刷新

					// The running reply load is cancelled so that its result cannot land on top of
					// the fresh page 1.
					if (dataTask != null) {
						dataTask.cancel(true);
					}
					
					// Before the first successful detail load, the error layout and comment bar
					// are hidden while retrying.
					if(firstLoad){
						errorLayout.setVisibility(View.GONE);
						commentBar.setVisibility(View.GONE);
					}
					detailTask = new DetailTask(ThemeDetailActivity.this);
					detailTask.execute();

					dataTask = new DataTask(ThemeDetailActivity.this);
					
					dataTask.execute(0);
				}
	
				if (PullToRefreshBase.Mode.PULL_FROM_END == scrollView.getCurrentMode()) {// 上拉加载更多
					// A pull-up also retries the detail if it has never loaded.
					if(firstLoad){
						detailTask = new DetailTask(ThemeDetailActivity.this);
						detailTask.execute();
					}
					// The next page loads only while pages remain and no load is running; e.g.
					// pageCount 3 with pageIndex 3 just ends the refresh animation. An early
					// return leaves the indicator to the running task, whose onPostExecute
					// completes it.
					if (pageCount > pageIndex) {	
						if (dataTask != null && dataTask.getStatus() == AsyncTask.Status.RUNNING) {
							return;
						}

						dataTask = new DataTask(ThemeDetailActivity.this);
						dataTask.execute(1);
						
					} else {
						scrollView.onRefreshComplete();
					}
				}
			}
		});

		commentEdit = (EmoticonsEditText) findViewById(R.id.et_comment);
		commentEdit.setOnTouchListener(this);
		
		sendButton = (Button) findViewById(R.id.btn_comment);
		sendButton.setOnClickListener(this);

		commentBar = (LinearLayout) findViewById(R.id.ll_commentLinear);
		// The comment bar stays hidden until the detail or a reply page loads successfully.
		commentBar.setVisibility(View.GONE);

		emoteButton = (ImageButton) findViewById(R.id.ib_emote);
		emoteButton.setOnClickListener(this);

		emoteInputView = (EmoteInputView) findViewById(R.id.chat_eiv_inputview);
		emoteInputView.setEditText(commentEdit);

		errorLayout.setVisibility(View.GONE);
		detailLayout.setVisibility(View.GONE);
		
		// The tasks start only after every view they touch has been found.
		detailTask = new DetailTask(this);
		detailTask.execute();

		dataTask = new DataTask(this);
		dataTask.execute(0);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		/**
		 * 错误后刷新数据
		 */
		case R.id.buttonError:
			
			// Retry after an error: cancels the reply load, hides the content, and reloads both
			// the detail and page 1.
			if (dataTask != null) {
				dataTask.cancel(true);
			}
			detailLayout.setVisibility(View.GONE);
			detailTask = new DetailTask(this);
			detailTask.execute();
			dataTask = new DataTask(this);
			dataTask.execute(0);
			commentBar.setVisibility(View.GONE);
			break;

		case R.id.ib_emote:
			// The emoticon button hides itself, the keyboard is hidden, and the emoticon panel is
			// shown in the keyboard's place when it is not already visible.
			emoteButton.setVisibility(View.GONE);
			commentEdit.requestFocus();
			if (emoteInputView.isShown()) {
				hideKeyboard();
			} else {
				hideKeyboard();
				emoteInputView.setVisibility(View.VISIBLE);
			}
			break;
		
		case R.id.btn_comment:
			scheduleKeyboard(false);
			emoteInputView.setVisibility(View.GONE);
			// Empty text is rejected before the button is disabled, so the button stays usable.
			if (TextUtils.isEmpty(commentEdit.getText().toString())) {
				Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The button stays disabled until DiscussTask's onPostExecute re-enables it, which
			// blocks duplicate sends.
			sendButton.setEnabled(false);
			new DiscussTask(this).execute();
			
			break;

		case R.id.ll_praise1:
			// No request is sent when the chosen type is already the current praise.
			if (praiseType != 1) {
				new PriseTask(this).execute(1);
			}
			break;

		case R.id.ll_praise2:
			if (praiseType != 2) {
				new PriseTask(this).execute(2);
			}
			break;

		case R.id.ll_praise3:
			if (praiseType != 3) {
				new PriseTask(this).execute(3);
			}
			break;
			
		case R.id.ll_comment:
			// Clears the text and resets the target to "0", so the next send comments on the theme
			// itself.
			commentEdit.setText("");
			commentEdit.setHint("输入评论");
			scheduleKeyboard(true);
			replyTargetId = "0";
			break;

		case R.id.ib_top_back:
			this.finish();

			break;
		case R.id.ib_top_image:

			// The menu button toggles the popup: it closes an open one and otherwise builds and
			// shows a new one.
			if (popupWindow != null) {
				dismissPopup();

			} else {
				View popupView = getLayoutInflater().inflate(R.layout.circle_theme_pop, null, false);
				
				popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
				popupWindow.setAnimationStyle(R.style.cricleBottomAnimation);
				// However the popup is dismissed, popupWindow is reset and full opacity is
				// restored.
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						popupWindow = null;
						WindowManager.LayoutParams wl = getWindow().getAttributes();
						wl.alpha = 1.0f;
						getWindow().setAttributes(wl);
					}
				});

				// Dims the window to 0.7 while the popup is open.
				WindowManager.LayoutParams wl = this.getWindow().getAttributes();
				wl.alpha = 0.7f;
				this.getWindow().setAttributes(wl);

				popupView.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						dismissPopup();
						return false;
					}
				});

				popupView.setOnKeyListener(new OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								dismissPopup();
							}
						}
						return false;
					}
				});
				
				// This local shadows the commentLayout field and belongs to the popup. It opens
				// the reply screen with request code 0, and that screen's result code 3 is handled
				// in onActivityResult.
				LinearLayout commentLayout = (LinearLayout) popupView.findViewById(R.id.ll_comment);
				LinearLayout shareLayout = (LinearLayout) popupView.findViewById(R.id.ll_share);
				commentLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						replyRequestCode = 0;
						Intent intent = new Intent();
						intent.setClass(ThemeDetailActivity.this, ThemeDiscussActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("themeId", themeId); 
						intent.putExtras(bundle);
						startActivityForResult(intent, replyRequestCode);
						
						dismissPopup();
					}
				});
				shareLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(), ShareToDynamicActivity.class);
						intent.putExtra("shareId", themeId);
						intent.putExtra("shareType", 1);
						startActivity(intent);
						dismissPopup();
					}
				});
				LinearLayout sendLayout = (LinearLayout) popupView.findViewById(R.id.ll_send_friend);
				sendLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(), CircleSelectSendActivity.class);
						intent.putExtra("shareId", themeId);
						intent.putExtra("shareType", 1);
						startActivity(intent);
						dismissPopup();
					}
				});

				LinearLayout favorLayout = (LinearLayout) popupView.findViewById(R.id.ll_favor);
				TextView favorView = (TextView) popupView.findViewById(R.id.tv_favor);
				// The label reflects favorState when the popup is built; FavorTask flips the
				// state, so the next popup shows the other label.
				if (favorState == 0) {
					favorView.setText("收藏　　　");
				} else {
					favorView.setText("取消收藏　");
				}

				favorLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						favorTask = new FavorTask(ThemeDetailActivity.this);
						favorTask.execute();

						dismissPopup();
					}
				});

				LinearLayout reportLayout = (LinearLayout) popupView.findViewById(R.id.ll_report);
				reportLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(getApplicationContext(), "举报成功", Toast.LENGTH_SHORT).show();
						dismissPopup();
					}
				});

				LinearLayout praiseLayout = (LinearLayout) popupView.findViewById(R.id.ll_praise);
				praiseLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent();
						intent.setClass(getApplicationContext(), QueryPraiseListActivity.class);
						intent.putExtra("queryId", themeId);
						intent.putExtra("queryType", 1);
						startActivity(intent);
						dismissPopup();
					}
				});

				popupWindow.showAsDropDown(v);
			}
			break;
			
		/**
		 * 话题圈子
		 */
		case R.id.rl_circle:
			
			Intent intent = new Intent();
			intent.setClass(this, CircleDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("circleId", circleId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
			
		/**
		 * 删除话题
		 */
		case R.id.tv_delete:
			// Deletion runs only after confirmation; ThemeDeleteTask finishes this activity on
			// success.
			new CustomAlertDialog(this).builder(false)
					.setTitle("是否确定删除")
					.setPositiveButton("确定", new OnClickListener() {
						@Override
						public void onClick(View v) {
		                	new ThemeDeleteTask(ThemeDetailActivity.this).execute(themeId);
						}
					}).setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).show();
			
			break;
		}
	}

	@Override
	public void onBackPressed() {
		
		// Back closes the emoticon panel first, then the keyboard when the window's soft input
		// mode is the visible state, and only then leaves the screen.
		if (this.emoteInputView.isShown()) {
			emoteButton.setVisibility(View.VISIBLE);
			emoteInputView.setVisibility(View.GONE);
		} else {
			if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {//键盘出现
				emoteButton.setVisibility(View.GONE);
				hideKeyboard();
			} else {
				this.finish();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.et_comment:
			emoteButton.setVisibility(View.VISIBLE);
			
			showEmoteInput();//点击输入框时让表情键出现并弹出键盘
			break;
		}
		// Returning false lets the input box handle the touch itself, e.g. placing the cursor.
		return false;
	}
}
