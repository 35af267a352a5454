/*
 * Sends one of two praise kinds for a dynamic in a CircleDynamicAdapter and mirrors the result in
 * that dynamic's local counts. It is executed with the praise type and the list index. The
 * background step reads the dynamic id at that index and calls setDynamicPraise, and onPostExecute
 * adjusts the counts on success and always rebinds the adapter.
 */
package com.lantenia.circle.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/** 
 * praise dynamic
 * */
final class PraiseDynamicTask extends AsyncTask<Integer, Object, ActionBean>
{
	private CircleDynamicAdapter page;
	private int praiseType;
	private int dynamicIndex;
	
	private HproseHttpClient client;
	
	PraiseDynamicTask(CircleDynamicAdapter page)
	{
		this.page = page;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		client = new HproseHttpClient("https://backend.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
	}
	
	private ActionBean praiseDynamic(Integer... parame)
	{
		ActionBean bean = null;
		
		// The type and index are kept in fields because onPostExecute, which receives only the
		// result, needs both.
		praiseType = parame[0];
		dynamicIndex = parame[1];
		
		try
		{
			String token = CircleUtils.getString(page.context, "token", "");
			String json = (String) client.invoke("setDynamicPraise", new Object[]{token, page.beans.get(dynamicIndex).getDynamicId(), parame[0]});
			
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
		return praiseDynamic(parame);
	}

	@Override
	protected void onPostExecute(ActionBean bean)
	{
		CircleDynamicBean dynamic = page.beans.get(dynamicIndex);
		
		if (bean == null)
		{//请求超时
			Toast.makeText(page.context, "网络超时", Toast.LENGTH_SHORT).show();
		}
		else
		{
			if (bean.getError() == 0)
			{//success
				//praiseType 1:bar bar ya, 2:love
				if (praiseType == 1)
				{
					// Switching type moves one count: a dynamic already praised as type 2 loses
					// one from praise2Count and gains one in praise1Count, so 4 and 7 become 5 and
					// 6; repeating the same type changes neither count.
					if (dynamic.getPraiseType() != 1)
						dynamic.setPraise1Count(dynamic.getPraise1Count()+1);
					if (dynamic.getPraiseType() == 2)
						dynamic.setPraise2Count(dynamic.getPraise2Count()-1);
										
					dynamic.setPraiseType(1);
					
					Toast.makeText(page.context, "棒棒哒", Toast.LENGTH_SHORT).show();
				}
				else if (praiseType == 2)
				{
					if (dynamic.getPraiseType() != 2)
						dynamic.setPraise2Count(dynamic.getPraise2Count()+1);
					if (dynamic.getPraiseType() == 1)
						dynamic.setPraise1Count(dynamic.getPraise1Count()-1);
					
					dynamic.setPraiseType(2);
					
					Toast.makeText(page.context, "喜欢", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{//failure
				Toast.makeText(page.context, bean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
		// Rebinds even after a failure or timeout, so the list shows the current bean state.
		page.replaceBeans(page.beans);
		
		super.onPostExecute(bean);
	}

	@Override
	protected void onProgressUpdate(Object... values)
	{
		if (isCancelled())
		{}
	}

}
