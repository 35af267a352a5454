/*
 * Opens a theme detail screen from a shared-theme quote.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lantenia.circle.activity.ThemeDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

	final class ThemeShareClickListener implements View.OnClickListener {
		private CircleDynamicAdapter adapter;
		private final MsgParamBean param;
		
		ThemeShareClickListener(CircleDynamicAdapter   a, MsgParamBean   param) {
			this.adapter = a;
			this.param = param;
		}

		@Override
		public void onClick(View v) {
			try {
				Intent intent = new Intent();
				intent.setClass(adapter.context,ThemeDetailActivity.class);
				Bundle bundle = new Bundle();
				// The theme id must parse as an integer; a bad value is printed and the click does
				// nothing.
				bundle.putInt("themeId",Integer.parseInt(param.getParamValue()));
				intent.putExtras(bundle);
				adapter.context.startActivity(intent);
		    } catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
