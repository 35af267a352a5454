/*
 * Loads one page of a circle's themes through a Hprose getThemeList call in the background and
 * applies it to the owning theme fragment. onPreExecute creates the client, doInBackground shifts
 * the fragment's page by mode and sends token, circleId, page and pageSize, and onPostExecute
 * merges or clears themes and toggles the empty, error and list views.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleInterestDetailThemeBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 圈子详情--主题数据后台任务类
 * 
 */
final class ThemeListTask 
	extends
	AsyncTask<Integer, Integer, CircleInterestDetailThemeBean>
{

	/**
	 * 私有构造函数
	 */
	private ThemeListTask()
	{
		super();
	}
	
	/**
	 * 所属Fragment
	 */
	private CircleThemeFragment fragment;

	/**
	 * 构造函数
	 * @param partyFragment 所属Fragment
	 */
	ThemeListTask(CircleThemeFragment partyFragment) 
	{
		this();
		this.fragment = partyFragment;
	}
	
	/**
	 * 加载模式,【0】首次加载，【1】加载更多
	 */
	private  int mode;
	private int previousPage;
	
	private HproseHttpClient client;

	@Override
	protected CircleInterestDetailThemeBean doInBackground(Integer... params)
	{
		mode = params[0];
		// Saved so a failed or rejected call can put the page back, for example from 5 back to 4
		// after a failed load-more.
		previousPage = fragment.page;
		if (mode == 0) 
		{
			fragment.page = 1;
		}
		else 
		{
			fragment.page = fragment.page + 1;
		}
		
		String token = CircleUtils.getString(fragment.getActivity(), "token", "");
		//提交后台
		CircleInterestDetailThemeBean themeBean = null;
		try
		{
			//第三个参数为空
			String json = (String) client.invoke("getThemeList", new Object[]{token,fragment.circleId,null,fragment.page,fragment.pageSize});
			themeBean = new Gson().fromJson(json, CircleInterestDetailThemeBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return themeBean;
	}
	
	@Override  
    protected void onPostExecute(CircleInterestDetailThemeBean result) 
	{  
		try
		{
				if (result != null) 
				{
					fragment.pageCount = result.getPageCount();
					if (mode == 0) 
					{
						// Mode 0 empties the list and refreshes the adapter as soon as any bean
						// arrives, before its error code is read.
						fragment.themes.clear();
						fragment.adapter.notifyDataSetChanged();
					}
					//请求成功
					if(result.getError() == 0)
					{
						if (result.getResult() != null) 
						{
							fragment.themes.addAll(result.getResult());
							fragment.adapter.notifyDataSetChanged();
							fragment.noThemeView.setVisibility(View.GONE);
							fragment.listView.setVisibility(View.VISIBLE);
						}
						else
						{
							fragment.listView.setVisibility(View.VISIBLE);
							fragment.noThemeView.setVisibility(View.GONE);
							fragment.noThemeView.setText("还没有发布任何话题");						
							if (mode == 0) 
							{
								fragment.themes.clear();
								fragment.adapter.notifyDataSetChanged();
							}
							fragment.emptyLayout.showEmpty();
						}
					}	
					else
					{
						// A non-zero error code only restores the page; the list and the empty and
						// error views are left as they are.
						fragment.page = previousPage;
					}
				}
				else 
				{
					//请求失败
					fragment.page = previousPage;
					// A null bean, from a failed call or parse, shows the error layout and a short
					// toast.
					fragment.emptyLayout.showError();
					fragment.noThemeView.setVisibility(View.GONE);
					fragment.noThemeView.setText("网络超时");	
					fragment.listView.setVisibility(View.VISIBLE);
					Toast.makeText(fragment.getActivity(), "网络超时", Toast.LENGTH_SHORT).show();
				}
				//关闭刷新
				fragment.listView.onRefreshComplete();
				super.onPostExecute(result);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}  
		
		@Override  
		protected void onPreExecute() 
		{
			super.onPreExecute();
			client = new HproseHttpClient("https://app.example/index.php/Service/ServiceInterface11");
			//设置超时时间
			client.setTimeout(10000);
	    }
  
}
