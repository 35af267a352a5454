/*
 * Records the outcome of sending a group chat message that has no attachment. Each callback looks
 * up the ChatGroupMsgModel row whose taskId matches and sets its upload status, 0 on an accepted
 * reply and 2 otherwise. It saves the row through the activity's dbUtils and then sends an
 * extra-less broadcast with the chat-room action. The success path also copies the server's
 * creation time onto the row.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleGroupChatBean;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class ChatGroupSendCallback extends RequestCallBack<String> {
    
    private ChatGroupActivity activity;
    private final String taskId;
    
    ChatGroupSendCallback(final ChatGroupActivity activity, final String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
    
    @Override
    public final void onFailure(final HttpException httpexception, final String s) {
    	ChatGroupMsgModel msg = null;
    	try{
    		// The lookup's DbException is only printed, so the later steps run with whatever
    		// findFirst returned.
    		msg = activity.dbUtils.findFirst(Selector.from(ChatGroupMsgModel.class)
					.where("taskId", "=", taskId).orderBy("msgId", false));
    	}catch (final DbException e){
    		e.printStackTrace();
    	}
    	try {
    		msg.setUploadStaus(2);
    		// The save and the broadcast share one try, so a DbException from the save skips the
    		// broadcast.
    		activity.dbUtils.saveOrUpdate(msg);
    		final Intent intent = new Intent();
    		intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
    		activity.sendBroadcast(intent);
        }catch (DbException ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final void onSuccess(final ResponseInfo<String> responseinfo) {
    	ChatGroupMsgModel msg = null;
    	try{
    		msg = activity.dbUtils.findFirst(Selector.from(ChatGroupMsgModel.class)
					.where("taskId", "=", taskId).orderBy("msgId", false));
    	}catch (final DbException e){
    		e.printStackTrace();
    	}
    	CircleGroupChatBean chatBean = null;
    	try {
    		// A null or unparsable reply leaves chatBean null, which stores status 2 and shows the
    		// no-network string resource.
    		chatBean = new Gson().fromJson(responseinfo.result, CircleGroupChatBean.class);
    	} catch (final JsonParseException e) {
    		e.printStackTrace();
    	}
        try{
        	if (chatBean != null) {
                if (chatBean.getError() == 0) {
                	try {
                        final SimpleDateFormat formatter = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        // Parsing uses the default locale and time zone; a parse failure leaves
                        // both time fields untouched, but the row is still marked 0.
                        final Date parse = formatter.parse(chatBean.getResult().getCreateTime());
                        msg.setUpdateTime(parse.getTime());
                        msg.setCreateTime(chatBean.getResult().getCreateTime());
                    }catch (final Exception e) {
                        e.printStackTrace();
                    }
                    msg.setUploadStaus(0);
                } else {
                	msg.setUploadStaus(2);
                    // The toast text is whatever message the server returned alongside the nonzero
                    // error code.
                    Toast.makeText(ChatGroupSendCallback.this.activity, chatBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }else {
            	msg.setUploadStaus(2);
                Toast.makeText(ChatGroupSendCallback.this.activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
            }
        	// Saving and broadcasting run after every branch above; an exception here is printed
        	// and nothing is broadcast.
        	activity.dbUtils.saveOrUpdate(msg);
    		final Intent intent2 = new Intent();
            intent2.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
    		activity.sendBroadcast(intent2);
        }catch(final Exception e){
        	e.printStackTrace();
        }
    }
}
