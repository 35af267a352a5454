/*
 * Shows the detail screen for one circle, with header, join and publish buttons, and a three-page
 * ViewPager of party, theme and introduction fragments built for that circle. onCreate reads
 * circleId, isShowJoin and pmoKey from the launch extras, binds every view, selects tab 0, starts
 * a CircleDetailLoadTask and registers a QuitCircleReceiver for the quit-circle broadcast;
 * onDestroy unregisters it. Tab clicks go through selectTab, which calls updateTabs, and the
 * buttons updateTabs shows depend on joinState, creatorId and userId at that moment.
 * saveGroupMessages stores a batch of group-chat messages, folds the newest one into this circle's
 * conversation summary row and broadcasts refresh actions.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.fragment.CircleIntroduceFragment;
import com.lantenia.circle.fragment.CirclePartyFragment;
import com.lantenia.circle.fragment.CircleThemeFragment;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.DbHelper;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import hprose.client.HproseHttpClient;

/**
 * 圈子详情
 *
 */
public class CircleDetailActivity extends FragmentActivity implements OnClickListener{
	//UI
	//top
	private ImageButton backButton;
	private TextView titleText;
	ImageButton groupButton;
	private RelativeLayout themeListItem;
	TextView themeNumberText;
	TextView memberNumberText;
	ImageView circleHeadImage;
	TextView circleNameText;
	Button joinButton;
	private ImageView arrowsImage;
	Button joinGroupChatButton;
	Button publishButton;
	Button publishActivityButton;
	private LinearLayout themeLayout;
	private RelativeLayout recordTab;
	private RelativeLayout contactsTab;
	private RelativeLayout circleTab;
	private TextView recordText;
	private TextView contactsText;
	private TextView circleText;
	private View recordLine;
	private View contactsLine;
	private View circleLine;
	
	/**
	 * Detail loader, created and executed once at the end of view setup in onCreate.
	 */
	private CircleDetailLoadTask detailTask;
	/**
	 * Latest join/quit request; onClick cancels any earlier one before starting a new one, so
	 * repeated taps do not leave several requests in play.
	 */
	JoinQuitCircleTask joinTask;	

	//圈子详情数据
	int circleId;
	String circleName;
	String pmoKey;
	String circleUrl;
	int userId;
	/**
	 * Membership flag as the click handlers read it: 0 means not joined (a toast is shown), 1
	 * means joined (the action proceeds); any other value makes those buttons do nothing.
	 */
	int joinState = 0;
	int isShowJoin;
	int creatorId;
	/**
	 * Index 0 to 2 of the tab last chosen through selectTab.
	 */
	int currentTab;
	
	private QuitCircleReceiver quitReceiver;
		/**
		 * Hprose HTTP client with a 10000 ms (10 s) timeout; token comes from preferences and is
		 * "" when none is stored.
		 */
		HproseHttpClient apiClient;
		String token;
		
	//viewpager
	ViewPager viewPager;
	 private FragmentPagerAdapter pagerAdapter;
	 List<Fragment> tabFragments;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_circle_detail);
		Bundle bundle = new Bundle();
		Intent intent = getIntent();
		bundle = intent.getExtras();		
		// Without extras, circleId and isShowJoin keep 0 and pmoKey stays null, and the fragments
		// below are then built for circle 0.
		if(bundle!=null){
			circleId = bundle.getInt("circleId");
			isShowJoin = bundle.getInt("isShowJoin");
			pmoKey = bundle.getString("pmoKey");
		}
		// Falls back to 0 when no user is stored; saveGroupMessages treats 0 as "no user" when
		// counting unread messages.
		userId = CircleUtils.getIntPref(this, "userId", 0);
		//全局web服务客户端
		apiClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		apiClient.setTimeout(10000);
		token = CircleUtils.getStringPref(this.getApplicationContext(), "token", "");
		//UI组件
		themeLayout = (LinearLayout) findViewById(R.id.ll_theme);
		memberNumberText = (TextView) findViewById(R.id.tv_member_number);
		themeNumberText = (TextView) findViewById(R.id.tv_theme_number);
		themeListItem = (RelativeLayout) findViewById(R.id.rl_theme_list);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		groupButton = (ImageButton)findViewById(R.id.ib_top_image);
		groupButton.setImageResource(R.drawable.icon_top_group);
		groupButton.setOnClickListener(this);
		groupButton.setVisibility(View.GONE);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("圈子详情");
		joinButton = (Button) findViewById(R.id.btn_join);
		joinButton.setOnClickListener(this);		
		publishButton = (Button) findViewById(R.id.btn_publish);
		publishButton.setOnClickListener(this);
		publishActivityButton = (Button)findViewById(R.id.btn_publish_activity);
		publishActivityButton.setOnClickListener(this);
		themeListItem.setOnClickListener(this);
		joinGroupChatButton = (Button) findViewById(R.id.btn_join_group_chat);
		joinGroupChatButton.setOnClickListener(this);
		arrowsImage = (ImageView) findViewById(R.id.iv_arrows);
		circleHeadImage = (ImageView) findViewById(R.id.iv_circle_head);
		circleNameText = (TextView) findViewById(R.id.tv_circle_name);
		//viewpager
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		recordTab = (RelativeLayout) findViewById(R.id.rl_record);
		contactsTab = (RelativeLayout) findViewById(R.id.rl_contacts);
		circleTab = (RelativeLayout) findViewById(R.id.rl_cicle);
		
		recordText = (TextView) findViewById(R.id.tv_record);
		contactsText = (TextView) findViewById(R.id.tv_contacts);
		circleText = (TextView) findViewById(R.id.tv_cicle);
		recordLine = (View) findViewById(R.id.line_record);
		contactsLine = (View) findViewById(R.id.line_contacts);
		circleLine = (View) findViewById(R.id.line_cicle);
		//初始化tab fragment
        tabFragments = new ArrayList<Fragment>();
        CirclePartyFragment partyFragment = new  CirclePartyFragment(circleId);
        CircleThemeFragment themeFragement = new CircleThemeFragment(circleId);
        CircleIntroduceFragment IntroduceFragment = new CircleIntroduceFragment(circleId);
        tabFragments.add(partyFragment);
        tabFragments.add(themeFragement);
        tabFragments.add(IntroduceFragment);
        pagerAdapter = new CircleDetailPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new CircleDetailPageChangeListener(this));
        
        recordTab.setOnClickListener(this);
        contactsTab.setOnClickListener(this);
        circleTab.setOnClickListener(this);
        
        //初始化默认tab
		this.selectTab(0);
		
		detailTask = new CircleDetailLoadTask(this);
		detailTask.execute();
		
		//监听广播
		try{
			IntentFilter filter = new IntentFilter(); 
			filter.addAction("com.lantenia.circle.ACTION_QUIT_CIRCLE");
			// Priority only affects ordered broadcasts, where it lets this receiver run ahead of
			// lower-priority ones.
			filter.setPriority(1000);
			quitReceiver = new QuitCircleReceiver(this);
			registerReceiver(quitReceiver, filter);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//tab被选中了
	private void selectTab(int index){
		currentTab = index;
		updateTabs(index);
		this.viewPager.setCurrentItem(index);
	}
	
	//保存群聊消息，并更新会话列表中该圈子的记录
	void saveGroupMessages(Context context, List<ChatGroupMsgModel> list){
		DbUtils db = DbHelper.getDb(context);
		for(int index = 0; index < list.size(); index++){
			list.get(index).setRecordUserId(userId);
			try{
				Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(list.get(index).getCreateTime());
				list.get(index).setUpdateTime(date.getTime());
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		try{
			// A failed batch save is only printed; the chat-room broadcast below is still sent.
			db.saveAll(list);
		}catch (DbException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
		context.sendBroadcast(intent);
		// Only a non-empty batch updates the summary row.
		if(list != null && list.size() != 0){
			ChatGroupMsgModel lastMsg = list.get(list.size() - 1);
			ChatPolymerModel polymer;
			try{
				// Looks the row up by this activity's circleId, polymerType "2" and the current
				// user. If no row exists or the query fails, a new model is used, and saveOrUpdate
				// below then stores it.
				polymer = (ChatPolymerModel) db.findFirst(Selector.from(ChatPolymerModel.class)
						.where("circleId", "=", circleId).and("polymerType", "=", "2")
						.and("recordUserId", "=", userId));
			}catch (DbException e) {
				e.printStackTrace();
				polymer = null;
			}
			if(polymer == null){
				polymer = new ChatPolymerModel();
			}
			//不在群聊界面时累加未读数
			if(userId != 0 && lastMsg.getUserId() != userId && !ActivityStack.isCurrentActivity("activity.ChatGroupActivity")){
				polymer.setMsgCount(polymer.getMsgCount() + list.size());
			}
			polymer.setPolymerType(2);
			polymer.setRecordUserId(userId);
			polymer.setMsgId(lastMsg.getMsgId());
			polymer.setCircleId(lastMsg.getCircleId());
			polymer.setCircleName(lastMsg.getCircleName());
			polymer.setCirclePhoto(lastMsg.getCirclePhoto());
			polymer.setUserId(lastMsg.getUserId());
			polymer.setNickName(lastMsg.getNickName());
			polymer.setUserPhoto(lastMsg.getUserPhoto());
			polymer.setLastName(lastMsg.getNickName());
			polymer.setLastPhoto(lastMsg.getCirclePhoto());
			// Preview text depends on msgType: 1 uses the text itself, 2 and 3 use image and voice
			// labels, and 5 reads a JSON parameter. Any other type keeps the previous lastContent.
			if(lastMsg.getMsgType() == 1){
				polymer.setLastContent(lastMsg.getMsgContent());
			}else if(lastMsg.getMsgType() == 2){
				polymer.setLastContent("[图片]");
			}else if(lastMsg.getMsgType() == 3){
				polymer.setLastContent("[语音]");
			}else if(lastMsg.getMsgType() == 5){
				// For type 5, a null bean or a paramKey of "url" leaves lastContent unchanged.
				// Coupon, theme-share and party-share keys map to fixed labels.
				MsgParamBean bean = new Gson().fromJson(lastMsg.getMsgParam(), MsgParamBean.class);
				if(bean == null || !bean.getParamKey().equals("url")){
					if(bean != null && bean.getParamKey().equals("COUPON")){
						polymer.setLastContent("【优惠券】");
					}else if(bean != null && bean.getParamKey().equals("THEME_SHARE")){
						polymer.setLastContent("【话题分享】");
					}else if(bean != null && bean.getParamKey().equals("PARTY_SHARE")){
						polymer.setLastContent("【活动分享】");
					}else if(bean != null && bean.getParamKey().equals("URL_INNER")){
						// Link previews use the title if present, otherwise the content, otherwise
						// a generic link label.
						if(!TextUtils.isEmpty(lastMsg.getMsgTitle())){
							polymer.setLastContent(lastMsg.getMsgTitle());
						}else if(!TextUtils.isEmpty(lastMsg.getMsgContent())){
							polymer.setLastContent(lastMsg.getMsgContent());
						}else{
							polymer.setLastContent("【链接分享】");
						}
					}else if(bean != null && bean.getParamKey().equals("URL_OUTER")){
						polymer.setLastContent(lastMsg.getMsgTitle());
						if(!TextUtils.isEmpty(lastMsg.getMsgTitle())){
							polymer.setLastContent(lastMsg.getMsgTitle());
						}else if(!TextUtils.isEmpty(lastMsg.getMsgContent())){
							polymer.setLastContent(lastMsg.getMsgContent());
						}else{
							polymer.setLastContent("【链接分享】");
						}
					}
				}
			}
			// lastTime keeps the raw timestamp string, and updateTime holds its parsed millisecond
			// value. A parse failure keeps any earlier updateTime.
			polymer.setLastTime(lastMsg.getCreateTime());
			try{
				polymer.setUpdateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
						.parse(lastMsg.getCreateTime()).getTime());
			}catch (Exception e) {
				e.printStackTrace();
			}
			try{
				db.saveOrUpdate(polymer);
			}catch (DbException e) {
				e.printStackTrace();
			}
			// Sent only after the summary row has been written, or after the write attempt failed.
			context.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH"));
			context.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_CHAT_ALL"));
		}
	}
	
	void updateTabs(int index){	   
	    // Resets all three headers to grey (0xff999999), hides the underlines and both publish
	    // buttons, then highlights the chosen tab in blue (0xff69c1ea). The group-chat button is
	    // only ever shown here, never hidden.
	    recordText.setTextColor(0xff999999);
	    contactsText.setTextColor(0xff999999);
	    circleText.setTextColor(0xff999999);
	    recordLine.setVisibility(View.GONE);
	    contactsLine.setVisibility(View.GONE);
	    circleLine.setVisibility(View.GONE);
	    publishButton.setVisibility(View.GONE);
	    publishActivityButton.setVisibility(View.GONE);
	    switch (index) {
	    
		case 0://记录
			recordText.setTextColor(0xff69c1ea);
			recordLine.setVisibility(View.VISIBLE);
			if(joinState==1){
				joinGroupChatButton.setVisibility(View.VISIBLE);
				publishActivityButton.setVisibility(View.VISIBLE);
			}
			if(creatorId != userId){
				publishActivityButton.setVisibility(View.GONE);
			}
			break;
		case 1://联系人
			contactsText.setTextColor(0xff69c1ea);
		    contactsLine.setVisibility(View.VISIBLE);
		    // Tabs 1 and 2 offer the post-publish button to members; tab 0 offers the
		    // activity-publish button instead.
		    if(joinState==1){
				joinGroupChatButton.setVisibility(View.VISIBLE);
				publishButton.setVisibility(View.VISIBLE);
			}
			break;
		case 2://圈子
			circleText.setTextColor(0xff69c1ea);
		    circleLine.setVisibility(View.VISIBLE);
		    if(joinState==1){
				joinGroupChatButton.setVisibility(View.VISIBLE);
				publishButton.setVisibility(View.VISIBLE);
			}
			break;
		}
	 }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()){
		case R.id.btn_join:
			// Calls cancel(true) on the earlier join task before it is replaced.
			if(joinTask != null)
			{
				joinTask.cancel(true);
			}
			joinTask = new JoinQuitCircleTask(this);
			joinTask.execute();
			break;
		case R.id.btn_join_group_chat://进入群聊
			if(joinState == 0){
				Toast.makeText(this, "未加入圈子，不能进入群聊",Toast.LENGTH_SHORT).show();
			}else if(joinState == 1){
				intent.setClass(this, ChatGroupActivity.class);
				intent.putExtra("circleName", circleName);
				intent.putExtra("circleId", circleId);
				intent.putExtra("circleUrl", circleUrl);
				startActivity(intent);
			}
			break;
		case R.id.btn_publish://发帖子
			if(joinState == 0){
				Toast.makeText(this, "未加入圈子，不能发布活动",Toast.LENGTH_SHORT).show();
			}else if(joinState == 1){
				intent.setClass(this, ThemePublishActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putInt("circleId", circleId);
				intent.putExtras(bundle1);
				// Both publish screens are started with request code 0.
				startActivityForResult(intent,0);
			}
			break;
		case R.id.btn_publish_activity: //发活动
			if(joinState == 0){
				Toast.makeText(this, "未加入圈子，不能发布活动",Toast.LENGTH_SHORT).show();
			}else if(joinState == 1){
					intent.setClass(this, PartyPublishActivity.class);
					intent.putExtra("circleId", circleId);
					startActivityForResult(intent,0);
			}
			
			break;
			
		case R.id.ib_top_image:
			intent.setClass(this, ChatGroupDetailActivity.class);
			intent.putExtra("circleId", circleId);intent.putExtra("circleName", circleName);
			startActivity(intent);
			break;
		case R.id.ib_top_back:
			//返回事件
			this.finish();
			break;
		case R.id.rl_record:
			selectTab(0);
			break;
		case R.id.rl_contacts:
			selectTab(1);
			break;
		case R.id.rl_cicle:
			selectTab(2);
			break;
		case R.id.rl_theme_list:
			// Toggles the theme list and swaps the arrow icon to match. themeListExpanded starts
			// true, so the first tap collapses the list.
			if(themeListExpanded){
				themeListExpanded = false;
				arrowsImage.setImageResource(R.drawable.list_next_icon);
				themeLayout.setVisibility(View.GONE);
			}else{
				themeListExpanded = true;
				arrowsImage.setImageResource(R.drawable.list_down_icon);
				themeLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	
	/**
	 * Boxed flag, auto-unboxed by the toggle above; it is initialised here so it is never null
	 * there.
	 */
	private Boolean themeListExpanded = true;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(quitReceiver);
		
	}
	
}
