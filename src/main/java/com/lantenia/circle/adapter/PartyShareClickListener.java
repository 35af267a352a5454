/*
 * Opens a party detail screen from a shared-party quote.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.PartyDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

	final class PartyShareClickListener implements View.OnClickListener {

		private final MsgParamBean param;
		private CircleDynamicAdapter adapter;
		PartyShareClickListener(CircleDynamicAdapter   a, MsgParamBean   param) {
			this.adapter = a;
			this.param = param;
		}

		@Override
		public void onClick(View v) {
			try {
				Intent intent = new Intent();
				intent.setClass(adapter.context,PartyDetailActivity.class);
				// The parameter value must be a decimal integer; otherwise parseInt throws, the
				// error is printed, and the click does nothing.
				intent.putExtra("partyId",Integer.parseInt(param.getParamValue()));
				adapter.context.startActivity(intent);
		    } catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
