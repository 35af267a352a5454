/*
 * Routes a tapped notice to the screen it refers to, chosen by its notice type. Theme replies and
 * praises open ThemeDetailActivity with a themeId, and dynamic replies and praises open
 * DynamicDeatilActivity with a dynamicId. Score or coin transfers and payments open
 * UserPointActivity, and any other type starts nothing. The three checks are independent ifs, but
 * each type string matches at most one of them.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.bean.CircleMessageResultBean;
import com.lantenia.circle.bean.CircleThemeBean;
import com.google.gson.Gson;

/**
 * 选择相应的信息类型，寻找各自的路径
 * @ClassName: MessageItemClickListener
 */
final class MessageItemClickListener implements AdapterView.OnItemClickListener {

	private CircleMessageActivity activity;
	MessageItemClickListener(CircleMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// position - 1 maps list positions to messages, so tapping position 1 reads
			// messages.get(0). Any exception, such as a null type or unparsable parameter JSON, is
			// printed and swallowed.
			final CircleMessageResultBean result = activity.messages
					.get(position - 1);
			// 跳转到对应页面
			Intent intent = new Intent();
			if (result.getNoticeType().equals(
					"TME_REP")
					|| result
							.getNoticeType().equals(
									"TME_PRA")) {
				Gson gson = new Gson();
				// noticeParam holds a JSON object that is parsed only to get the id the target
				// screen needs.
				CircleThemeBean bean = gson.fromJson(
						result.getNoticeParam(),
						CircleThemeBean.class);
				intent.setClass(activity, ThemeDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("themeId", bean.getThemeId());
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			if (result.getNoticeType().equals(
					"DYN_REP")
					|| result
							.getNoticeType().equals(
									"DYN_PRA")) {
				Gson gson = new Gson();
				final CircleDynamicBean bean = gson.fromJson(
						result.getNoticeParam(),
						CircleDynamicBean.class);
				intent.setClass(activity, DynamicDeatilActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("dynamicId",
						bean.getDynamicId());
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			if (result.getNoticeType().equals(
					"TRN_SCORE")
					|| result
							.getNoticeType().equals(
									"TRN_COIN")
					|| result.getNoticeType().equals(
							"PAY_COIN")
					|| result.getNoticeType().equals(
							"PAY_SCORE")) {
				intent.setClass(activity, UserPointActivity.class);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
