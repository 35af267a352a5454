package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.UserPhotoAdapter;
import com.lantenia.circle.bean.CirclePartyBean;
import com.lantenia.circle.bean.CirclePartyDetailBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import hprose.client.HproseHttpClient;

class PartyDetailActivity$DetailTask extends
		AsyncTask<Void, Void, CirclePartyDetailBean> {

	private HproseHttpClient rpcClient;

	final PartyDetailActivity activity;

	PartyDetailActivity$DetailTask(PartyDetailActivity context){
		activity=context;
	}
	
	@Override
	protected CirclePartyDetailBean doInBackground(Void... params) {
		String token = CircleUtils.getPreference(activity, "token", "");
		CirclePartyDetailBean bean = null;
		try {
			String string = (String) rpcClient.invoke("getPartyDetail", new Object[] {
					token, activity.partyId });
			Gson gson = new Gson();
			bean = gson.fromJson(string, CirclePartyDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	protected void onPostExecute(CirclePartyDetailBean result) {
		if (result != null) {
			if (result.getError() == 0) {
				activity.detailLayout.setVisibility(View.VISIBLE);
				activity.errorLayout.setVisibility(View.GONE);
				CirclePartyBean party = result.getResult();
				if (!TextUtils.isEmpty(party.getPartyCover())
						&& party.getPartyCover().indexOf("http://") == -1) {
					ImageLoader.getInstance().displayImage(
							"http://app.circle.example/" + party.getPartyCover(), activity.coverImage);
				} else {
					ImageLoader.getInstance().displayImage(party.getPartyCover(), activity.coverImage);
				}
				if (!TextUtils.isEmpty(party.getUserPhoto())) {
					ImageLoader.getInstance().displayImage("http://app.circle.example/" + party.getUserPhoto(),
							activity.userHeadImage, CircleUtils.getImageOptions(true, 2));
				}
				if (party.getUserSex() == 1) {
					activity.userSexImage.setImageResource(R.drawable.icon_nearby_man);
				} else if (party.getUserSex() == 0) {
					activity.userSexImage.setImageResource(R.drawable.icon_nearby_woman);
				}

				activity.partyType = party.getPartyType();
				activity.partyUrl = party.getPartyUrl();

				activity.gpsLat = party.getGpsLat();
				activity.gpsLng = party.getGpsLng();

				activity.partyTitle.setText(party.getPartyName());

				if (Float.parseFloat(party.getRegPrice()) == 0) {
					activity.priceText.setText("免费");
				} else {
					activity.priceText.setText("￥" + party.getRegPrice());
				}
				if (!TextUtils.isEmpty(party.getRegPriceIntro())) {
					activity.priceText.setText(activity.priceText.getText() + "("
							+ party.getRegPriceIntro() + ")");
				}
				try {
					SimpleDateFormat sdf1 = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					Date date1 = sdf1.parse(party.getPartyStartTime());
					Date date2 = sdf1.parse(party.getPartyEndTime());

					SimpleDateFormat sdf2 = new SimpleDateFormat(
							"MM月dd日 HH:mm", Locale.getDefault());
					activity.dateText.setText(sdf2.format(date1) + " - "
							+ sdf2.format(date2));
				} catch (Exception e) {
					e.printStackTrace();
					activity.dateText.setText("未设定");
				}
				try {

					SimpleDateFormat sdf2 = new SimpleDateFormat(
							"MM月dd日 HH:mm", Locale.getDefault());
					SimpleDateFormat sdf1 = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					Date date1 = sdf1.parse(party.getRegStartTime());
					Date date2 = sdf1.parse(party.getRegEndTime());

					activity.regDateText.setText(sdf2.format(date1) + " - "
							+ sdf2.format(date2));
				} catch (Exception e) {
					activity.regDateText.setText("未设定");
					e.printStackTrace();
				}

				activity.registerLayout.setVisibility(View.VISIBLE);

				// 是否已经参加
				if (party.getIsJoined() == 1) {
					activity.registerText.setText("已参加");
					activity.goArrow.setVisibility(View.GONE);
					activity.registerLayout.setOnClickListener(null);
				} else if (party.getRegStatus() == 1) {
					activity.registerText.setText("参加");
					activity.goArrow.setVisibility(View.VISIBLE);
				} else if (party.getRegStatus() == 3) {
					activity.registerText.setText("已结束");
					activity.registerLayout.setOnClickListener(null);
					activity.goArrow.setVisibility(View.GONE);
					activity.registerLayout.setOnClickListener(null);
				} else if (party.getRegStatus() == 2) {
					activity.registerText.setText("报名已截止");
					activity.registerLayout.setOnClickListener(null);
					activity.goArrow.setVisibility(View.GONE);
					activity.registerLayout.setOnClickListener(null);
				} else if (party.getRegStatus() == -1) {
					activity.registerText.setText("已取消");
					activity.registerLayout.setOnClickListener(null);
					activity.goArrow.setVisibility(View.GONE);
					activity.registerLayout.setOnClickListener(null);
				}

				if (TextUtils.isEmpty(party.getPartyAddr())) {
					activity.locationLayout.setVisibility(View.GONE);
				} else {
					activity.addressText.setText(party.getPartyAddr());
				}
				if (party.getPartyType() == 1) {
					activity.memberCountText.setText(party.getRegNum() + "");
					activity.maxMemberText.setText(" / " + party.getRegMaxNum());
				} else {
					activity.memberLayout.setVisibility(View.GONE);
				}

				activity.usernameText.setText(party.getNickName());
				activity.signatureText.setText(party.getUserSignature());

				activity.levelText.setText("LV." + party.getRankLevel());

				String htmlData=party.getPartyContent();
				activity.webView.loadDataWithBaseURL(null,
						"<html><head><meta charset=\"UTF-8\"><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'><meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'></head><style>img, object { max-width: 100%;}"
						+ "div {width:100%;word-wrap: break-word;word-break:break-all;}</style><body><div id=\"main_content\">"
						+ htmlData+"</div></body></html>",
						"text/html", "utf-8", null);
				activity.webView.addJavascriptInterface(
						new PartyDetailActivity$JavascriptInterface(activity, activity.context),
						"imagelistner");
				
				activity.webView.setWebViewClient(new PartyDetailActivity$MyWebViewClient(activity));

				if (result.getResult().getMemberList() != null
						&& result.getResult().getMemberList().size() > 0) {
					activity.memberGrid.setVisibility(View.VISIBLE);
					activity.memberGrid.setAdapter(new UserPhotoAdapter(result
							.getResult().getMemberList(), activity));
				} else {
					activity.memberGrid.setVisibility(View.GONE);
				}
			} else {
				activity.detailLayout.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.VISIBLE);
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.detailLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT)
					.show();
		}
		
		QrProgressDialog.removeProgressDialog(activity);
	}

	@Override
	protected void onPreExecute() {
		rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
		super.onPreExecute();
	}

}
