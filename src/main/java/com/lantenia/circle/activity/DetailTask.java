/*
 * Fetches one theme's detail over RPC and fills the activity's header, praise counters, author
 * info and HTML body from it. A progress dialog opens in onPreExecute and is removed in
 * onPostExecute whatever the outcome. On success it also registers the JavaScript bridge and the
 * web view client, which together make images in the body open the image pager. The activity's
 * firstLoad flag decides the failure handling: the error layout replaces the content only if the
 * detail has never loaded, and otherwise the screen keeps what it already shows.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.bean.CircleThemeDetailBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 加载话题详情
 */
class DetailTask extends AsyncTask<Void, Void, CircleThemeDetailBean> {

	final ThemeDetailActivity activity;

	DetailTask(ThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CircleThemeDetailBean doInBackground(Void... params) {
		CircleThemeDetailBean themeDetailBean = null;
		String result = null;
		try {
			result = (String) activity.rpcClient.invoke("getThemeDetail", new Object[] { activity.token, activity.themeId });
			
			Gson gson = new Gson();
			themeDetailBean = gson.fromJson(result, CircleThemeDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return themeDetailBean;
	}

	@Override
	protected void onPostExecute(CircleThemeDetailBean themeDetailBean) {
		if (themeDetailBean != null) {
			if (themeDetailBean.getError() == 0) {
				
				// Once false, later failed reloads leave the displayed detail in place instead of
				// switching to the error layout.
				activity.firstLoad = false;
				activity.commentBar.setVisibility(View.VISIBLE);
				
				CircleThemeBean themeBean = themeDetailBean.getResult();
				
				activity.circleId = themeBean.getCircleId();
				activity.themeNameView.setText(themeBean.getThemeTitle()+"");

				if(!TextUtils.isEmpty(themeBean.getMarkName())){
					// 如果发帖人有备注
					activity.usernameView.setText(themeBean.getMarkName());
				}else{
					activity.usernameView.setText(themeBean.getNickName());
				}
				activity.themeTimeView.setText(themeBean.getCreateTime());
				activity.themeTimeView.setText(CircleUtils.formatDate(themeBean.getCreateTime(),
						"yyyy-MM-dd HH:mm:ss"));
				
				if (!TextUtils.isEmpty(themeBean.getUserPhoto())) {
					// The stored photo value is a path appended to a fixed service host, and no
					// image is requested when it is empty.
					ImageLoader.getInstance().displayImage("http://app.service-host.example/" + themeBean.getUserPhoto(),
							activity.userHeadView, CircleUtils.displayOptions(true, 2));
				}
				
				activity.userLevel.setText("LV." + themeDetailBean.getResult().getRankLevel());
				activity.favorState = themeBean.getIsFavor();
				// The delete option appears only when the creator id equals the userId preference,
				// which is read with a default of 0.
				if (themeDetailBean.getResult().getCreateUserId() == CircleUtils.getPref(activity, "userId", 0)) {
					activity.deleteView.setVisibility(View.VISIBLE);
				}
				activity.praiseType = themeBean.getPraiseType();
				
				activity.praiseCount1.setText(themeBean.getPraise1Count()+"");
				activity.praiseCount2.setText(themeBean.getPraise2Count()+"");
				activity.praiseCount3.setText(themeBean.getPraise3Count()+"");
				
				activity.commentCount.setText(themeBean.getReplyCount() + "");
				
				// All three icons are reset to plain first, then only the one matching praiseType
				// (1 to 3) gets its selected drawable; e.g. praiseType 2 marks only the second
				// icon, and 0 leaves all three plain.
				activity.praiseIcon1.setBackgroundResource(R.drawable.icon_praise1);
				activity.praiseIcon2.setBackgroundResource(R.drawable.icon_praise2);
				activity.praiseIcon3.setBackgroundResource(R.drawable.icon_praise3);
				if (activity.praiseType == 1) {
					activity.praiseIcon1.setBackgroundResource(R.drawable.icon_praise1_selector);
				} else if (activity.praiseType == 2) {
					activity.praiseIcon2.setBackgroundResource(R.drawable.icon_praise2_selector);
				} else if (activity.praiseType == 3) {
					activity.praiseIcon3.setBackgroundResource(R.drawable.icon_praise3_selector);
				}
				// The theme content is HTML and goes inside a page whose viewport and style rules
				// keep images within screen width and break long words. It is then loaded with no
				// base URL.
				String html = themeBean.getThemeContent();
                StringBuilder sb = new StringBuilder();
                sb.append("<html><head><meta charset=\"UTF-8\">");
                sb.append("<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'>");
                sb.append("<meta name='apple-mobile-web-app-capable' content='yes'>");
                sb.append("<meta name='apple-mobile-web-app-status-bar-style' content='black'>");
                sb.append("</head>");
                sb.append("<style>img, object { max-width: 100%;}");
                sb.append("div {width:100%;word-wrap: break-word;word-break:break-all;}");
                sb.append("</style>");
                sb.append("<body><div id=\"main_content\">");
                sb.append(html);
                sb.append("</div></body></html>");
                activity.webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                
                // The name imagelistner must match the object that the script in
                // ThemeDetailActivity.injectImageScript calls. The client set below runs that
                // injection when the page finishes.
                activity.webView.addJavascriptInterface(new JavascriptInterface(activity, activity.context), "imagelistner");
                // 实现js访问本地java方法的接口

                activity.webView.setWebViewClient(new MyWebViewClient(activity));
				
                activity.errorLayout.setVisibility(View.GONE);
                activity.detailLayout.setVisibility(View.VISIBLE);
			} else {
				
				if(activity.firstLoad){
					//第一次开启错误界面
					activity.errorLayout.setVisibility(View.VISIBLE);
					activity.detailLayout.setVisibility(View.GONE);
				}
				
				// The server's error message is shown whether or not the error layout was
				// revealed.
				Toast.makeText(activity, themeDetailBean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			if(activity.firstLoad){
				//第一次开启错误界面
				activity.errorLayout.setVisibility(View.VISIBLE);
				activity.detailLayout.setVisibility(View.GONE);
			}
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		QrProgressDialog.removeProgressDialog(activity);
		super.onPostExecute(themeDetailBean);
	}

	@Override
	protected void onPreExecute() {
		// The dialog opened here is removed in onPostExecute on every path.
		QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
		super.onPreExecute();
	}
}
