/*
 * Saves the checkbox state as a per-user ignore flag for the current circle in the local database.
 */
package com.lantenia.circle.activity;

import android.widget.CompoundButton;

import com.lantenia.circle.model.CircleIgnoreModel;

final class IgnoreCheckListener implements CompoundButton.OnCheckedChangeListener{
	private ChatGroupDetailActivity activity;
	IgnoreCheckListener(ChatGroupDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		// Both branches fill in the same circle and user ids; only the flag differs, true when
		// checked. A database error is only logged, and the checkbox stays as toggled.
		try{
			CircleIgnoreModel circleIgnoreModel=new CircleIgnoreModel();
			if(isChecked){//选中
				circleIgnoreModel.setCircleId(activity.circleId);
				circleIgnoreModel.setRecordUserId(activity.userId);
				circleIgnoreModel.setIsIgnore(true);
			}else{//未选中
				circleIgnoreModel.setCircleId(activity.circleId);
				circleIgnoreModel.setRecordUserId(activity.userId);
				circleIgnoreModel.setIsIgnore(false);
			}
			activity.dbUtils.saveOrUpdate(circleIgnoreModel);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
