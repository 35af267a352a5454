/*
 * Opens UserInfoActivity for the user behind the tapped like, passing that user's id, nickname and
 * photo. The list position is one above the praiseList index, so position 1 reads entry 0. Any
 * exception, such as an out-of-range position, is caught and logged, and the click then does
 * nothing.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.PraiseBean;

final class QueryPraiseItemClickListener implements AdapterView.OnItemClickListener {
	
	private QueryPraiseListActivity activity;

	QueryPraiseItemClickListener(QueryPraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			PraiseBean praise = (PraiseBean) activity.praiseList.get(position - 1);
			
			Intent intent = new Intent();
			intent.setClass(activity, UserInfoActivity.class);
			intent.putExtra("userId", praise.getUserId());
			intent.putExtra("nickName", praise.getNickName());
			intent.putExtra("headUrl", praise.getUserPhoto());
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
