/*
 * Feedback screen that applies the base text size, then hands submit clicks to
 * FeedbackSubmitListener and back clicks to FeedbackBackClickListener, both given this activity.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;

public class SystemFeedbackActivity extends BaseActivity {

	private Button submitButton;
	private ImageButton backButton;
	private TextView titleView;
	EditText contentEdit;

	Context context;
	FeedbackSubmitTask feedbackListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Holds this activity as a Context for code that is given the activity.
		this.context=this;
		// applyTextSize comes from BaseActivity and runs before the views below are looked up.
		this.applyTextSize();
		//初始化控件
		titleView = (TextView)findViewById(R.id.tv_top_title);
		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		submitButton = (Button)findViewById(R.id.bt_feedback);
		contentEdit = (EditText)findViewById(R.id.ev_content);

		titleView.setText("意见反馈");
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));

		backButton.setOnClickListener(new FeedbackBackClickListener(this));

	}

}
