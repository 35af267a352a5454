/*
 * Fetches the circle main page for CircleHomeFragment2 and fills its interest grid. The remote
 * call takes only the stored token, so the Integer passed to execute is ignored. On success the
 * interest entries are copied into the fragment's interestList in place. An error shows the server
 * message, a null result shows a timeout toast, and each path inside the try ends the
 * pull-to-refresh gesture.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.bean.CircleMainPageBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class CircleMainPageTask extends AsyncTask<Integer, Void, CircleMainPageBean> {

	private CircleHomeFragment2 home;

	private CircleMainPageTask(CircleHomeFragment2 home) {
		super();
		this.home = home;
	}

	CircleMainPageTask(CircleHomeFragment2 home, byte marker) {
		this(home);
	}

	private CircleMainPageBean fetchMainPage() {
		HproseHttpClient client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		
		try {
			CircleMainPageBean bean = null;
			// Any failure in the call or in JSON parsing is printed and turned into a null result,
			// which onPostExecute treats as a timeout.
			String result = (String) client.invoke("getCircleMainPage", new Object[] { CircleUtils.getConfigString(home.getActivity(), "token", "")});
			bean = new Gson().fromJson(result, CircleMainPageBean.class);
			return bean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final void onPreExecute() {
	    super.onPreExecute();
	}

	@Override
	protected final CircleMainPageBean doInBackground(Integer... params) {
		return fetchMainPage();
	}

	@Override
	protected final void onPostExecute(CircleMainPageBean result) {
		try {
			if (result != null) {
				if (result.getError() == 0) {
					if (result.getResult().getInterest() != null && result.getResult().getInterest().size() > 0) {
						// Clearing and refilling keeps the list instance that interestAdapter
						// already holds, so notifying the adapter is enough to redraw.
						home.interestList.clear();
						home.interestList.addAll(result.getResult().getInterest());
						home.interestAdapter.notifyDataSetChanged();
						home.interestGridView.setVisibility(View.VISIBLE);
					} else {
					    // A missing or empty interest list hides the grid; interestList keeps
					    // whatever it held before.
					    home.interestGridView.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(home.getActivity(), result.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(home.getActivity(), "网络超时", Toast.LENGTH_SHORT).show();
			}
			home.refreshScrollView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
