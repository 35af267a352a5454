/*
 * Comment screen for a theme. It reads themeId from the launching intent's extras. Its send button
 * starts ThemeReplySubmitTask only when the trimmed input is non-empty; otherwise a short toast
 * asks for content.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;

public class ThemeDiscussActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private ImageButton backButton;
	private ImageButton sendButton;
	EditText contentEdit;
	private ThemeReplySubmitTask sendTask;
	//参数
	int themeId;
	String content;
	/**
	 * Starts at 0 and lives on the activity, which each ThemeReplySubmitTask is given.
	 */
	int pendingState = 0;//正在发送

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_top_back:
				finish();
				break;
			case R.id.ib_top_image:
				//检查参数
				if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
					Toast.makeText(ThemeDiscussActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
					// A new task is made for each tap, since an AsyncTask instance can execute
					// only once; sendTask keeps the latest one.
					sendTask = new ThemeReplySubmitTask(this);
					sendTask.execute();
				}

				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_theme_discuss);

		Bundle bundle = new Bundle();
		bundle = this.getIntent().getExtras();
		// getInt returns 0 when the key is absent from the extras.
		this.themeId = bundle.getInt("themeId");
		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		sendButton = (ImageButton)findViewById(R.id.ib_top_image);
		sendButton.setImageResource(R.drawable.icon_send);
		sendButton.setOnClickListener(this);
		sendButton.setVisibility(View.VISIBLE);

		this.titleView = (TextView)findViewById(R.id.tv_top_title);
		this.titleView.setText("评论");

		contentEdit = (EditText)findViewById(R.id.theme_discuss);
	}

}
