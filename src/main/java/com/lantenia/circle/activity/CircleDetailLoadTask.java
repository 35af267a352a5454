/*
 * Fetches a circle's details with the activity's shared API client and token, then updates
 * CircleDetailActivity's header, its cached circle fields and its join, chat and publish buttons.
 * Which buttons show depends on the join state, the current tab and whether the user is the
 * circle's admin. All result handling sits in one try block, so an exception from any step is
 * logged and the remaining steps are skipped.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleDetailBean;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.fragment.CircleThemeFragment;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

final class CircleDetailLoadTask extends AsyncTask<Object, Object, Object> {
	/**
	 * Package-private so the join dialog's listeners can reach the activity through the task.
	 */
	CircleDetailActivity activity;
	CircleDetailLoadTask(CircleDetailActivity activity){
		this.activity=activity;
	}
	/**
	 * 获取圈子详情
	 */
	private CircleDetailBean loadCircleDetail(){
		CircleDetailBean circleCircleDetailBean=null;
		try {
			Gson gson = new Gson();
			String result = (String) activity.apiClient.invoke("getCircleDetail",new Object[] { activity.token,activity.circleId });
			circleCircleDetailBean = gson.fromJson(result,CircleDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return circleCircleDetailBean;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return loadCircleDetail();
	}
	@Override
	protected void onPostExecute(Object result) {
	
		CircleDetailBean circleDetailBean = (CircleDetailBean) result;
		try {
			if (circleDetailBean != null) {
				if (circleDetailBean.getError() == 0) {
					Intent intent = new Intent();
					// A successful load broadcasts a circle refresh before touching any view.
					intent.setAction("com.lantenia.service.ACTION_REFRESH_CIRCLE");
					activity.sendBroadcast(intent);
					CircleDetailResultBean circleDetailResultBean = circleDetailBean.getResult();
					activity.circleNameText.setText(circleDetailResultBean.getCircleName());// 圈子名称
					activity.memberNumberText.setText(circleDetailResultBean.getMemberNum()+"");// 成员数
					activity.themeNumberText.setText(circleDetailResultBean.getThemeCount()+"");// 主题数
					activity.circleName=circleDetailResultBean.getCircleName();// 圈子名字
					activity.circleUrl=circleDetailResultBean.getCirclePhoto();// 圈子头像
					activity.joinState=circleDetailResultBean.getIsJoined();// 加入状态
					activity.creatorId=circleDetailResultBean.getAdminUserId();// 管理员id
					// Not joined: every action button except join is hidden, and when isShowJoin
					// is 1 a dialog offers to join at once.
					if(activity.joinState==0){// 未加入圈子
						activity.joinButton.setText("加入圈子");
						activity.joinButton.setVisibility(View.VISIBLE);
						activity.joinGroupChatButton.setVisibility(View.GONE);
						activity.publishButton.setVisibility(View.GONE);
						activity.publishActivityButton.setVisibility(View.GONE);
						if(activity.isShowJoin==1){
							new CustomAlertDialog(activity).builder(false).setTitle("是否加入圈子").setPositiveButton("确定", new JoinCircleClickListener(this))
							.setNegativeButton("取消", new EmptyClickListener2(this)).show();
						}
						activity.groupButton.setVisibility(View.GONE);
					}else{
						activity.groupButton.setVisibility(View.VISIBLE);
						activity.joinButton.setVisibility(View.GONE);
						activity.joinButton.setText("退出圈子");
					}
					if (!TextUtils.isEmpty(circleDetailResultBean.getCirclePhoto())) {
						// The photo field holds a path, so it is appended to the server host; an
						// empty path leaves the current image in place.
						ImageLoader.getInstance().displayImage("http://circle-server.example/"+ circleDetailResultBean.getCirclePhoto(),
								activity.circleHeadImage);
					}
					((CircleThemeFragment)activity.tabFragments.get(1)).setThemeMode(activity.creatorId);
					// Just above, the second tab fragment is given the admin id. Tab 0 shows the
					// chat and publish-activity buttons to members, then hides publish-activity
					// again unless creatorId equals userId. Any other tab shows chat and the
					// regular publish button to members.
					if(activity.currentTab==0){
						if(activity.joinState==1){
							activity.joinGroupChatButton.setVisibility(View.VISIBLE);
							activity.publishActivityButton.setVisibility(View.VISIBLE);
						}
						if(activity.creatorId!=activity.userId){//不是创建者不能发布活动
							activity.publishActivityButton.setVisibility(View.GONE);
						}
					}else{
						if(activity.joinState==1){
							activity.joinGroupChatButton.setVisibility(View.VISIBLE);
							activity.publishButton.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// A non-zero error shows the server message and leaves every field as it was.
					Toast.makeText(activity,circleDetailBean.getMessage(),Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

}
