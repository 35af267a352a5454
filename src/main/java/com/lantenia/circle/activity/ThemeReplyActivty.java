/*
 * Shows the nickname and text being replied to and lets the user type a reply for the topic and
 * reply ids passed in the intent extras. The top image button works as send: it rejects blank
 * input and otherwise starts a ThemeReplyTask that is given this activity. Through that activity
 * the task can reach the package-private themeId, replyId and discussEdit.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;

public class ThemeReplyActivty extends BaseActivity implements OnClickListener {

	// 视图控件
	/** 返回按钮 */
	private ImageButton backButton;
	private ImageButton sendButton;
	/** 标题视图 */
	private TextView titleView;
	private TextView replyContextView;
	// 评论内容
	EditText discussEdit;
	// 话题id
	int themeId;
	// 回复的回复id
	int replyId;
	// 回复的标题
	String replyTitle;
	// 回复的内容
	private String replyContent;
	// 回复的用户名
	private String replyNickname;

	private ThemeReplyTask replyTask;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.ib_top_image:
			// The text is trimmed, so input made only of spaces or line breaks counts as empty and
			// is refused with a toast.
			String contextString = discussEdit.getText().toString().trim();
			if (TextUtils.isEmpty(contextString)) {
				Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// A new task is created on each tap because an AsyncTask instance can be executed
				// only once.
				replyTask = new ThemeReplyTask(this);
				replyTask.execute();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_theme_discuss);
		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		// Missing int extras read as 0 and missing strings default to empty. If neither nickname
		// nor content is passed, the quoted line shows only ":".
		themeId = bundle.getInt("themeId");
		replyId = bundle.getInt("replyId");
		replyContent = bundle.getString("replycontent", "");
		replyNickname = bundle.getString("replynickname", "");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		sendButton = (ImageButton) findViewById(R.id.ib_top_image);
		// The shared top image button is made visible and given the send icon, so here it acts as
		// the send button.
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setImageResource(R.drawable.icon_send);
		sendButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("回复");
		replyContextView = (TextView) findViewById(R.id.tv_reply_context);
		replyContextView.setVisibility(View.VISIBLE);
		replyContextView.setText(replyNickname + ":" + replyContent);

		discussEdit = (EditText) findViewById(R.id.theme_discuss);
	}

}
