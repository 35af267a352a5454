/*
 * Deletes one dynamic on the server and, on success, removes it from a CircleDynamicAdapter's
 * list. It is executed with two integers, the dynamic id and the list position. onPreExecute
 * builds the RPC client on the UI thread, doInBackground calls setDynamicDelete with the stored
 * token, and onPostExecute, back on the UI thread, drops the entry at the saved position and shows
 * the server's message.
 */
package com.lantenia.circle.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/** 
 * 删除动态
 * */
final class DeleteDynamicTask extends AsyncTask<Integer, Object, ActionBean>
{
	private CircleDynamicAdapter page;
	private int position;
	private HproseHttpClient client;
	
	DeleteDynamicTask(CircleDynamicAdapter page)
	{
		this.page = page;
	}
	
	@Override
	protected void onPreExecute()
	{
		client = new HproseHttpClient("https://backend.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}
	
	private ActionBean deleteDynamic(Integer... parame)
	{
		ActionBean bean = null;
		
		try
		{
			String token = CircleUtils.getString(page.context, "token", "");
			// The position is kept in a field because onPostExecute receives only the result.
			position = parame[1];
			
			String json = (String) client.invoke("setDynamicDelete", new Object[]{token, parame[0]});
			
			bean = new Gson().fromJson(json, ActionBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return bean;
	}

	@Override
	protected ActionBean doInBackground(Integer... parame)
	{
		return deleteDynamic(parame);
	}

	@Override
	protected void onPostExecute(ActionBean bean)
	{
		// A null result means the call or the JSON parse threw, and it is reported as a network
		// timeout.
		if (bean == null)
		{//请求超时
			Toast.makeText(page.context, "网络超时", Toast.LENGTH_SHORT).show();
		}
		else
		{
			if (bean.getError() == 0)
			{
				try
				{
					page.beans.remove(position);
					page.replaceBeans(page.beans);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			Toast.makeText(page.context, bean.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
		super.onPostExecute(bean);
	}

}
