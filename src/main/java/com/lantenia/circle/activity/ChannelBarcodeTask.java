/*
 * Fetches the user's channel barcode with an Hprose RPC call on a background thread. Back on the
 * UI thread it either puts the channel score into the activity's tips text and draws the barcode
 * string as a QR bitmap, or it closes the activity and shows a toast. A network or JSON failure
 * comes back as a null result, and that also closes the screen.
 */
package com.lantenia.circle.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ChannelBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.zxing.encoding.EncodingHandler;

import hprose.client.HproseHttpClient;

final class ChannelBarcodeTask extends AsyncTask<Integer, Void, ChannelBean> {

	private ChannelBarcodeActivity activity;
	
	ChannelBarcodeTask(ChannelBarcodeActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected ChannelBean doInBackground(Integer... params) {
		// The params given to execute are never read; the request depends only on the stored
		// token.
		return fetchChannelBarcode();
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(ChannelBean result) {
		// Any exception while formatting the tips or encoding the QR image is caught below, and it
		// closes the screen with no toast.
		try {
			if(result != null) {
				if(result.getError() == 0 && result.getResult() != null) {//查询成功
					String codeTips = activity.getResources().getString(R.string.code_channel_tips);
					activity.tipsView.setText(String.format(codeTips, result.getResult().getChScore()));
					// The QR bitmap is built at a size of 400 from the barcode string sent by the
					// server.
					Bitmap bitmap = EncodingHandler.createQRCode(result.getResult().getChBCode(), 400);
					activity.qrImageView.setImageBitmap(bitmap);
				}
				else {//查询失败
					activity.finish();
					Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			else {//发生异常
				activity.finish();
				Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			activity.finish();
		}
	}
	
	private ChannelBean fetchChannelBarcode() {
		ChannelBean result = null;
        
		HproseHttpClient client = new HproseHttpClient("https://app.backend.example/index.php/Service/ServiceInterface11");
		// The timeout is in milliseconds, so the call gives up after 10 seconds and the method
		// returns null.
		client.setTimeout(10000);
		
		try {
			// An empty token is sent when none is saved in preferences.
			String token = CircleUtils.getPrefString(activity, "token", "");
			String resultStr = (String) client.invoke("getChannelBarcode", new Object[] { token });
			result = new Gson().fromJson(resultStr, ChannelBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
}
