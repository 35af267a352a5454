/*
 * Handles the outcome of uploading a group chat image tied to one task id. On either outcome it
 * deletes the temporary JPEG for that task and looks up the local message row with that task id.
 * It then sets the row's upload status and, on success, the server-supplied creation time, saves
 * the row and broadcasts ACTION_CHATROOM_SPEAK so the chat screen refreshes. Status 2 is written
 * on every failure path, and 0 only when the server reports error 0.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleGroupChatBean;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class ChatGroupUploadCallback2 extends RequestCallBack<String> {

	private ChatGroupRecordActivity activity;
	
	/**
	 * Keys both the temporary file name and the database lookup. For example, task "17" maps to
	 * imagesDir + "Circle_Room_temp_17.jpg".
	 */
	private final String taskId;
	ChatGroupUploadCallback2(final ChatGroupRecordActivity activity,
			final String taskId) {
		this.activity = activity;
		this.taskId = taskId;
	}

	@Override
	public final void onFailure(HttpException arg0, String arg1) {
		File f = new File(StoragePaths.imagesDir + "Circle_Room_temp_" + taskId + ".jpg");
		if (f.exists()) {
			f.delete();
		}
		ChatGroupMsgModel model = null;
		try {
			// findFirst returns a single row among those sharing the task id, ordered by msgId
			// with the descending flag off.
			model = activity.dbUtils
					.findFirst(Selector.from(ChatGroupMsgModel.class)
							.where("taskId", "=", taskId)
							.orderBy("msgId", false));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		// When no row matches, only the file deletion and the broadcast happen.
		if (model != null) {
			model.setUploadStaus(2);
			try {
				activity.dbUtils.saveOrUpdate(model);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// 通知刷新界面
		Intent intent = new Intent();
		intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
		activity.sendBroadcast(intent);
	}
	
	@Override
	public final void onSuccess(ResponseInfo<String> arg0) {
		File f = new File(StoragePaths.imagesDir + "Circle_Room_temp_" + taskId + ".jpg");
		if (f.exists()) {
			f.delete();
		}
		ChatGroupMsgModel model = null;
		try {
			model = activity.dbUtils
					.findFirst(Selector.from(ChatGroupMsgModel.class)
							.where("taskId", "=", taskId)
							.orderBy("msgId", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		CircleGroupChatBean bean = null;
		Gson gson = new Gson();
		try {
			// A parse failure leaves bean null, which the code below handles the same way as a
			// network error.
			bean = gson.fromJson(arg0.result,
					CircleGroupChatBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (bean != null) {
				if (bean.getError() == 0) {
					try {
						// Parses createTime as yyyy-MM-dd HH:mm:ss in the device locale into epoch
						// milliseconds. If parsing fails, the error is printed and the status is
						// still set to 0.
						model.setUpdateTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss",Locale.getDefault())
								.parse(bean.getResult().getCreateTime())
								.getTime());
						model.setCreateTime(bean.getResult()
								.getCreateTime());
					} catch (Exception e) {
						e.printStackTrace();
					}
					model.setUploadStaus(0);
				} else {
					model.setUploadStaus(2);
					Toast.makeText(activity,
							bean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				model.setUploadStaus(2);
				Toast.makeText(activity,
						R.string.error_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
			// The save and the broadcast run after all three branches. Any exception in this
			// block, including one from the save, is printed and skips the broadcast.
			activity.dbUtils.saveOrUpdate(model);
			// 通知刷新界面
			Intent intent = new Intent();
			intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
			activity.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
