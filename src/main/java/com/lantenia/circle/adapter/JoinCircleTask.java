/*
 * Joins the current user to a circle on the server, then brings the local chat store up to date
 * with the group messages the server returns. It is executed with the circle id and the adapter
 * row position, and the background step calls setCircleUserJoin with the saved token and parses
 * the reply. On the UI thread a success flips that row to joined, stores the returned messages
 * with the user id and parsed times, and updates or creates the circle's group conversation
 * summary from the last message. Broadcasts then tell chat and circle screens to refresh.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lantenia.circle.activity.ActivityStack;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.bean.CircleGroupChatListBean;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.DbHelper;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import hprose.client.HproseHttpClient;

final class JoinCircleTask extends AsyncTask<Integer, Object, CircleGroupChatListBean>
{
	private CircleListAdapter adapter;
	private int position;
	private Integer circleId;
	
	private HproseHttpClient client;
	
	JoinCircleTask(CircleListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		client = new HproseHttpClient("https://backend.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}

	private CircleGroupChatListBean joinCircle(Integer... parame)
	{
		CircleGroupChatListBean bean = null;
		
		try
		{
			// parame[0] is the circle id and parame[1] the row position; both are kept in fields
			// because onPostExecute needs them but receives only the result.
			position = parame[1];
			circleId = parame[0];
			
			String token = CircleUtils.getString(adapter.context, "token", "");
			
			String json = (String) client.invoke("setCircleUserJoin", new Object[]{token, circleId});	
			
			bean = new Gson().fromJson(json, CircleGroupChatListBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return bean;
	}
	
	@Override
	protected CircleGroupChatListBean doInBackground(Integer... parame)
	{
		return joinCircle(parame);
	}

	@Override
	protected void onPostExecute(CircleGroupChatListBean bean)
	{
		// Null means the call or the parse threw, and it is shown as a network timeout.
		if (bean == null)
		{//请求超时
			Toast.makeText(adapter.context, "网络超时", Toast.LENGTH_SHORT).show();
		}
		else
		{
			if (bean.getError() == 0)
			{
				((CircleDetailResultBean)adapter.circles.get(position)).setIsJoined(1);
				// Rebinding with the same list makes the row show the view-circle button; the
				// position must still index the circle that was tapped.
				adapter.setCircles(adapter.circles);
				Toast.makeText(adapter.context, "加入成功", Toast.LENGTH_SHORT).show();
				
				if (bean.getResult() != null)
				{
					List<ChatGroupMsgModel> history = bean.getResult();
					Context context = adapter.context;
					DbUtils db = DbHelper.getDbUtils(context);
					// A userId of 0 means none is stored; it is still written to each message, but
					// the unread count below grows only for a non-zero id.
					int userId = CircleUtils.getInt(context, "userId", 0);
					
					for (int i=0; i<history.size(); i++)
					{
						// Each message gets the local user id, the same key the summary lookup
						// below filters on, and an updateTime in epoch milliseconds parsed from
						// createTime with the yyyy-MM-dd HH:mm:ss pattern; a parse failure leaves
						// updateTime unset and the loop goes on.
						history.get(i).setRecordUserId(userId);	
						try
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
							Date date = sdf.parse(history.get(i).getCreateTime());
							history.get(i).setUpdateTime(date.getTime());
						}
						catch (Exception e1)
						{
							e1.printStackTrace();
						}
					}
					
					try
					{
						// A failed bulk save is only logged, and the broadcast and summary update
						// still run.
						db.saveAll(history);
					}
					catch (DbException e)
					{
						e.printStackTrace();
					}
					
					Intent intent = new Intent();
					intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
					context.sendBroadcast(intent);
					
					if (history != null && history.size()!=0)
					{
						ChatPolymerModel polymer = null;
						
						// The summary is built from the last element of the returned list, taken
						// as the newest message.
						ChatGroupMsgModel lastMsg = history.get(history.size() -1);
						
						try
						{
							// Looks up this user's group summary, polymerType 2, for the circle;
							// when none exists or the lookup throws, a new one is built.
							polymer = (ChatPolymerModel) db.findFirst(Selector.from(ChatPolymerModel.class)
									.where("circleId", "=", circleId).and("polymerType", "=", "2")
									.and("recordUserId", "=", userId));
						}
						catch (DbException e1)
						{
							e1.printStackTrace();
						}
						
						if (polymer == null)
							polymer = new ChatPolymerModel();
						
						// The unread count grows by the whole batch size only when a user id is
						// known, the last message came from someone else, and the group chat
						// screen is not in front; for example 3 stored unread plus 5 returned
						// messages gives 8.
						if(userId!=0 && 
								lastMsg.getUserId() != userId && 
								!ActivityStack.isCurrentActivity("activity.ChatGroupActivity"))
							polymer.setMsgCount(polymer.getMsgCount()+history.size());
						
						polymer.setPolymerType(2);
						polymer.setRecordUserId(userId);
						
						polymer.setMsgId(lastMsg.getMsgId());
						polymer.setCircleId(lastMsg.getCircleId());
						polymer.setCircleName(lastMsg.getCircleName());
						polymer.setCirclePhoto(lastMsg.getCirclePhoto());
						polymer.setUserId(lastMsg.getUserId());
						polymer.setNickName(lastMsg.getNickName());
						polymer.setUserPhoto(lastMsg.getUserPhoto());
						
						polymer.setLastName(lastMsg.getNickName());
						polymer.setLastPhoto(lastMsg.getCirclePhoto());

						// The preview depends on message type: 1 shows the text, 2 an image tag, 3
						// a voice tag, and 5 a share label chosen by paramKey in the JSON
						// msgParam; other types leave lastContent as it was.
						if (lastMsg.getMsgType() == 1)
						{
							polymer.setLastContent(lastMsg.getMsgContent());
						}
						else if (lastMsg.getMsgType() == 2)
						{
							polymer.setLastContent("[图片]");
						}
						else if (lastMsg.getMsgType() == 3)
						{
							polymer.setLastContent("[语音]");
						}
						else if (lastMsg.getMsgType() == 5)
						{
							MsgParamBean extra = new Gson().fromJson(lastMsg.getMsgParam(), MsgParamBean.class);
							
							if (extra != null && extra.getParamKey().equals("url"))
							{
								
							}
							else if (extra != null && extra.getParamKey().equals("COUPON"))
							{
								polymer.setLastContent("【优惠券】");
							}
							else if (extra != null && extra.getParamKey().equals("THEME_SHARE"))
							{
								polymer.setLastContent("【话题分享】");
							}
							else if (extra != null && extra.getParamKey().equals("PARTY_SHARE"))
							{
								polymer.setLastContent("【活动分享】");
							}
							else if (extra != null && extra.getParamKey().equals("URL_INNER"))
							{//分享标题
								// Inner link shares prefer the title, then the content, then a
								// generic link-share label.
								if(!TextUtils.isEmpty(lastMsg.getMsgTitle()))
									polymer.setLastContent(lastMsg.getMsgTitle());
								else if(!TextUtils.isEmpty(lastMsg.getMsgContent()))
									polymer.setLastContent(lastMsg.getMsgContent());
								else
									polymer.setLastContent("【链接分享】");
							}
							else if (extra != null && extra.getParamKey().equals("URL_OUTER"))
							{//分享标题
								
								polymer.setLastContent(lastMsg.getMsgTitle());
								
								if(!TextUtils.isEmpty(lastMsg.getMsgTitle()))
									polymer.setLastContent(lastMsg.getMsgTitle());
								else if(!TextUtils.isEmpty(lastMsg.getMsgContent()))
									polymer.setLastContent(lastMsg.getMsgContent());
								else
									polymer.setLastContent("【链接分享】");
							}	
						}
						
						polymer.setLastTime(lastMsg.getCreateTime());
						
						//保存记录到本地便于按最新消息时间排序
						try
						{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
							Date date = sdf.parse(lastMsg.getCreateTime());
							polymer.setUpdateTime(date.getTime());
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						
						try
						{
							// The summary is written whether it was loaded above or newly built.
							db.saveOrUpdate(polymer);
						}
						catch (DbException e)
						{
							e.printStackTrace();
						}
						
						context.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH"));
						context.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_CHAT_ALL"));
					}
				}
				
				// Sent for every successful join, whether or not any history came back.
				adapter.context.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_CIRCLE"));
			}
			else
			{
				// A non-zero error shows the server's message and leaves the row unjoined.
				Toast.makeText(adapter.context, bean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
