/*
 * Fetches one page of a circle's party list through a Hprose remote call on a background thread
 * and applies the result to the owning party fragment. onPreExecute builds the client,
 * doInBackground moves the fragment's page and calls getPartyList, and onPostExecute merges the
 * parsed bean into the parties list or rolls page back and shows the error view.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleDetailPartyBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 圈子详情--群派对数据后台任务类
 * 
 */
final class PartyListTask 
	extends
	AsyncTask<Integer, Integer, CircleDetailPartyBean> 
{
	/**
	 * 私有构造函数
	 */
	private PartyListTask()
	{
		super();
	}
	
	
	/**
	 * 所属Fragment
	 */
	private CirclePartyFragment fragment;

	/**
	 * 构造函数
	 * @param partyFragment 所属Fragment
	 */
	PartyListTask(CirclePartyFragment partyFragment) 
	{
		this();
		this.fragment = partyFragment;
	}
	
	
	/**
	 * 加载模式,【0】首次加载，【1】加载更多
	 */
	private  int mode;
	/**
	 * The page as it was before this run moved it; restored when the call returns an error code or
	 * no bean at all.
	 */
	private int previousPage;
	
	private HproseHttpClient client;

	@Override
	protected CircleDetailPartyBean doInBackground(Integer... params)
	{
		mode = params[0];
		previousPage = fragment.page;
		// Mode 0 restarts at page 1; any other mode advances one page, so page 3 becomes 4 and the
		// request asks for page 4.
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
		CircleDetailPartyBean partyBean = null;
		try
		{
			//第三个参数为空
			String json = (String) client.invoke("getPartyList", new Object[]{token,fragment.circleId,null,fragment.page,fragment.pageSize});
			partyBean = new Gson().fromJson(json, CircleDetailPartyBean.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return partyBean;
	}
	
	@Override  
    protected void onPostExecute(CircleDetailPartyBean result) 
	{  
		try
		{
				if (result != null) 
				{
					fragment.pageCount = result.getPageCount();
					if (mode == 0) 
					{
						// Mode 0 clears the old parties as soon as any bean arrives, whatever its
						// error code turns out to be.
						fragment.parties.clear();
					}
					//请求成功
					if(result.getError() == 0)
					{
						if (result.getResult() != null)
						{
							fragment.parties.addAll(result.getResult());
							fragment.adapter.notifyDataSetChanged();
							fragment.emptyText.setVisibility(View.GONE);
							fragment.listView.setVisibility(View.VISIBLE);
						}
						else
						{
							if (mode == 0) 
							{
								fragment.parties.clear();
								fragment.adapter.notifyDataSetChanged();
							}
							fragment.emptyLayout.showEmpty();
							fragment.emptyText.setVisibility(View.GONE);
							fragment.listView.setVisibility(View.VISIBLE);
						}
					}	
					else
					{
						fragment.page = previousPage;
						fragment.adapter.notifyDataSetChanged();
						fragment.emptyLayout.showError();
					}
				}
				else 
				{
					fragment.page = previousPage;
					fragment.emptyLayout.showError();
					fragment.emptyText.setVisibility(View.GONE);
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
