/*
 * Sends a praise of type 1, 2 or 3 for one theme in the background, then updates that theme's
 * counters and chosen type in the ThemeAdapter's list. onPreExecute builds the RPC client on the
 * UI thread before doInBackground runs. requestPraise reads the theme id from the adapter's list
 * and parses the reply. onPostExecute adjusts the counts, shows a toast, refreshes the list and
 * removes any progress dialog.
 */
package com.lantenia.circle.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class PraiseTask extends AsyncTask{

	 /**
	  * Both fields are filled by requestPraise in the background and read back by onPostExecute,
	  * which receives only the result.
	  */
	 private int position;
	 private  int praiseType;
	 private HproseHttpClient client;
    private ThemeAdapter adapter;
    PraiseTask(ThemeAdapter adapter){
    	this.adapter=adapter;
    }
    private ActionBean requestPraise(Integer... params) {
    	   ActionBean postPraiseResult = null;
    	     praiseType=params[0];
           position=params[1];
           try {
         	 String json = (String) client.invoke("setThemePraise", new Object[]{CircleUtils.getString(adapter.context,"token","" ),
         			         adapter.themes.get(position).getThemeId(), praiseType});
                        Gson gson = new Gson();
                        postPraiseResult = gson.fromJson(json,
                                ActionBean.class);

            } catch (Exception e) {
                // On any failure the result stays null, which onPostExecute reports as a network
                // timeout.
                e.printStackTrace();
            }
		return postPraiseResult;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because execute was given an Integer[], which Java passes as the varargs
		// array itself.
		return requestPraise((Integer[])params);
	}
	
	   protected void onPostExecute(Object result) {
		   ActionBean postPraiseResult=(ActionBean)result;
    	   CircleThemeBean theme = adapter.themes.get(position);
		 if (postPraiseResult != null) {
			 if (postPraiseResult.getError() == 0) {
				 // Each branch raises the count of the new type unless it was already chosen, and
				 // lowers the count of the previous type. For example, with type 2 chosen and
				 // counts 5, 3 and 1, a type-1 praise leaves 6, 2 and 1 with type 1 chosen.
				 if (praiseType == 1) {

					 if (theme.getPraiseType() != 1) {

						 theme.setPraise1Count(theme.getPraise1Count() + 1);
					 }
					 if (theme.getPraiseType() == 2) {

						 theme.setPraise2Count(theme.getPraise2Count() - 1);
					 } else if (theme.getPraiseType() == 3) {
						 theme.setPraise3Count(theme.getPraise3Count() - 1);
					 }
					 theme.setPraiseType(1);
					 Toast.makeText(adapter.context, "棒棒哒", Toast.LENGTH_SHORT).show();

				 }else if(praiseType == 2){//点赞
					 if (theme.getPraiseType() != 2) {
						 theme.setPraise2Count(theme.getPraise2Count() + 1);

					 }
					 if(theme.getPraiseType() == 1){

						 theme.setPraise1Count(theme.getPraise1Count()-1);
					 }else if(theme.getPraiseType() == 3){
						 theme.setPraise3Count(theme.getPraise3Count()-1);
					 }

					 theme.setPraiseType(2);
					 Toast.makeText(adapter.context, "喜欢", Toast.LENGTH_SHORT).show();
				 }else{
					 if (theme.getPraiseType() != 3) {
						 theme.setPraise3Count(theme.getPraise3Count() + 1);
					 }
					 if(theme.getPraiseType() == 1){

						 theme.setPraise1Count(theme.getPraise1Count()-1);
					 }else if(theme.getPraiseType() == 2){

						 theme.setPraise2Count(theme.getPraise2Count()-1);
					 }

					 theme.setPraiseType(3);
					 Toast.makeText(adapter.context, "扔鸡蛋", Toast.LENGTH_SHORT).show();
				 }


			 } else {

				 // The server answered with an error, so the counts stay untouched and its message
				 // is shown.
				 Toast.makeText(adapter.context, postPraiseResult.getMessage(), Toast.LENGTH_SHORT)
						 .show();
			 }
		 } else {

			 Toast.makeText(adapter.context, "网络超时", Toast.LENGTH_SHORT).show();
		 }
		   
		    // Runs on success and on failure, so the list redraws from the current data and any
		    // progress dialog is removed either way.
		    adapter.setThemes(adapter.themes);
            QrProgressDialog.removeProgressDialog(adapter.context);
                    
	    	  super.onPostExecute(postPraiseResult);
           }
	
	@Override
	  protected void onPreExecute() {
	        super.onPreExecute();

			client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		 client.setTimeout(10000);

	    } 

	
}
