/*
 * Shows a waiting screen after a registration request has been submitted. It sets the title, wires
 * the back button and shows a notice dialog that touches outside cannot dismiss;
 * WaitNoopClickListener handles the dialog's button. It registers WaitEndReceiver for the wait-end
 * action in onCreate and removes it in onDestroy, so the receiver listens for the activity's whole
 * lifetime.
 */
package com.lantenia.circle.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.widget.CustomAlertDialog;

public class WaitActivity extends BaseActivity {

	private WaitEndReceiver waitEndReceiver ;
	
	private TextView titleView ;
	private ImageButton backButton ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait);
		
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("等待验证");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new WaitBackClickListener(this));
		
		CustomAlertDialog dialog = new CustomAlertDialog(this).builder(false)
				.setTitle("温馨提示").setMsg("你的注册申请已经成功提交，请耐心等待审核")
				.setPositiveButton("知道了", new WaitNoopClickListener(this))
                .setCanceledOnTouchOutside(false);
		
		dialog.show();
		
		try {
			IntentFilter filter = new IntentFilter() ;
			filter.addAction("com.lantenia.service.ACTION_WAIT_END") ;
			// A high priority puts this receiver ahead of lower-priority receivers when the action
			// is sent as an ordered broadcast.
			filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY) ;
			waitEndReceiver = new WaitEndReceiver(this, (byte) 0) ;
			// A registration failure is only logged and leaves the screen showing.
			this.registerReceiver(waitEndReceiver, filter) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(waitEndReceiver);
	}
	
}
