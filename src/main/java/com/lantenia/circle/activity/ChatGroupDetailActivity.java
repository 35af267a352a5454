/*
 * Shows the settings screen for one circle's group chat. It reads circleId and circleName from the
 * launching Intent, wires the rows and buttons to onClick, and restores the mute toggle from a
 * local CircleIgnoreModel row keyed by circleId and the stored userId. onClick routes taps by view
 * id. It can close the screen, open other screens carrying circleId and circleName, or show a
 * dialog whose buttons are separate listener classes built with this activity. Loading the rest of
 * the screen is left to ChatGroupSettingLoadTask, which starts as the last step of onCreate.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PartyMemberBean;
import com.lantenia.circle.model.CircleIgnoreModel;
import com.lantenia.circle.util.DbHelper;
import com.lantenia.circle.util.PreferenceUtil;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.EditDialog;
import com.lantenia.circle.widget.NoScrollGridView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看群聊
 */
public class ChatGroupDetailActivity extends BaseActivity implements OnClickListener {

	NoScrollGridView gridView;
	private ImageButton backButton;
	private ImageView topImageButton;
	private TextView titleView;
	private RelativeLayout allMemberLayout;

	/**
	 * userId comes from preferences and circleId from the Intent; both fall back to 0 when absent,
	 * and together they select the mute row.
	 */
	int userId, circleId;
	String nickName;

	/**
	 * 消息免打扰
	 */
	private ToggleButton ignoreToggle;

	/**
	 * Obtained in onCreate from DbHelper, before the mute lookup that needs it.
	 */
	DbUtils dbUtils;

	private Button quitButton;
	TextView nameView;
	TextView memberNumberView;
	private String circleName;

	/**
	 * Created empty here, so it is never null even before any members are added.
	 */
	List<PartyMemberBean> memberList = new ArrayList<PartyMemberBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_group_detail);

		dbUtils = DbHelper.getDbUtils(this);

		titleView = (TextView) findViewById(R.id.tv_top_title);

		memberNumberView = (TextView) findViewById(R.id.tv_member_number);
		nameView = (TextView) findViewById(R.id.tv_name_c);

		topImageButton = (ImageButton) findViewById(R.id.ib_top_image);
		// The field is typed ImageView, but the view is cast to ImageButton; it is hidden because
		// this screen does not use the top-right action.
		topImageButton.setVisibility(View.GONE);

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		quitButton = (Button) findViewById(R.id.btn_circle_out);
		quitButton.setOnClickListener(this);
		gridView = (NoScrollGridView) findViewById(R.id.gridView);

		// With no "circleId" extra this is 0, and the mute query and every launched screen receive
		// 0.
		circleId = getIntent().getIntExtra("circleId", 0);
		circleName = getIntent().getStringExtra("circleName");
		titleView.setText(circleName);

		allMemberLayout = (RelativeLayout) findViewById(R.id.rl_allmember);
		allMemberLayout.setOnClickListener(this);
		// 群名称
		TextView circleNameTextView = (TextView) findViewById(R.id.tv_circle_name);
		circleNameTextView.setText(circleName);
		// 群二维码
		RelativeLayout cilrcleBarcodeLayout = (RelativeLayout) findViewById(R.id.rl_circle_group);
		cilrcleBarcodeLayout.setOnClickListener(this);
		// 设置群内昵称
		RelativeLayout setChatGroupName = (RelativeLayout) findViewById(R.id.rl_circle_nickName);
		setChatGroupName.setOnClickListener(this);
		// 查看聊天记录
		RelativeLayout setChatGroupRecord = (RelativeLayout) findViewById(R.id.rl_circle_group_record);
		setChatGroupRecord.setOnClickListener(this);
		// 清空聊天记录
		RelativeLayout clearChatGroupRecord = (RelativeLayout) findViewById(R.id.rl_circle_delete_record);
		clearChatGroupRecord.setOnClickListener(this);

		ignoreToggle = (ToggleButton) findViewById(R.id.mTogBtn_messgeIgnore);

		userId = PreferenceUtil.getInt(this, "userId", 0);

		// findFirst returns null when no row matches, which is handled below. On a query exception
		// the trace is printed and the toggle keeps its layout default.
		try {
			CircleIgnoreModel ignore;
			ignore = dbUtils.findFirst(Selector.from(CircleIgnoreModel.class).where("circleId", "=", circleId).and("recordUserId", "=", userId));

			// A missing row and a stored false both leave the chat unmuted, so only a saved true
			// checks the toggle.
			if (ignore != null) {
				if (ignore.getIsIgnore()) {
					ignoreToggle.setChecked(true);
				} else {
					ignoreToggle.setChecked(false);
				}
			} else {
				ignoreToggle.setChecked(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The listener is attached after setChecked, so restoring the saved state does not fire it
		// as if the user had changed it.
		ignoreToggle.setOnCheckedChangeListener(new IgnoreCheckListener(this));

		gridView.setOnItemClickListener(new MemberItemClickListener(this));

		// Started last, so every view and listener it may touch is already in place.
		new ChatGroupSettingLoadTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by the barcode and record cases, and each sets its own target class
		// before starting it.
		Intent ig = new Intent();
		switch (v.getId()) {
			case R.id.ib_top_back : {
				finish();
			}
				break;
			case R.id.rl_allmember :
				startActivity(new Intent().setClass(ChatGroupDetailActivity.this, GroupMemberListActivity.class).putExtra("circleId", circleId));
				break;
			case R.id.rl_circle_group : {
				// 群二维码
				ig.setClass(ChatGroupDetailActivity.this, CircleBarcodeActivity.class);
				ig.putExtra("circleId", circleId);
				ig.putExtra("circleName", circleName);
				startActivity(ig);
			}
				break;
			// The dialog is prefilled with the current nickName; only the positive button's
			// listener acts on the edited text.
			case R.id.rl_circle_nickName :
				// 设置群内昵称
				EditDialog editDialog = new EditDialog(this);

				editDialog.builder().setTitle("修改圈子昵称").setEditText(nickName).setPositiveButton("确定", new NicknameClickListener(this)).setNegativeButton("取消", new PlaceholderClickListener3(this)).show();
				break;
			case R.id.rl_circle_group_record : {
				ig.setClass(ChatGroupDetailActivity.this, ChatGroupRecordActivity.class);
				ig.putExtra("circleName", circleName);
				ig.putExtra("circleId", circleId);
				startActivity(ig);
			}
				break;
			// Nothing is cleared here; clearing is left to the confirm button's listener, and
			// cancel goes to a separate listener.
			case R.id.rl_circle_delete_record :
				ClearHistoryClickListener2 clearHistoryClickListener = new ClearHistoryClickListener2(this);
				// 删除聊天记录
				CustomAlertDialog customdialog = new CustomAlertDialog(this);
				customdialog.builder(false).setTitle("你是否确定清空记录").setPositiveButton("确定", clearHistoryClickListener).setNegativeButton("取消", new PlaceholderClickListener(this)).show();
				break;
			// Quitting also waits for confirmation in the dialog before QuitCircleClickListener
			// runs.
			case R.id.btn_circle_out :
				// 确定退出圈子
				QuitCircleClickListener quitCircleClickListener = new QuitCircleClickListener(this);
				CustomAlertDialog quitCircleDialog = new CustomAlertDialog(this);
				quitCircleDialog.builder(false).setTitle("提示").setMsg("是否确定退出圈子").setPositiveButton("确定", quitCircleClickListener).setNegativeButton("取消", new PlaceholderClickListener2(this)).show();
				break;
		}
	}

}
