/*
 * Deletes one theme on the server in the background and, when the server reports success, removes
 * that row from the ThemeAdapter's list. onPreExecute builds the RPC client on the UI thread
 * before doInBackground uses it. requestDelete sends the stored token and theme id and parses the
 * reply, and onPostExecute updates the list and shows a toast.
 */
package com.lantenia.circle.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class DeleteThemeTask extends AsyncTask{

	 private int position;

	 private HproseHttpClient client;
    private ThemeAdapter adapter;
    DeleteThemeTask(ThemeAdapter adapter){
    	this.adapter=adapter;
    }
    private ActionBean requestDelete(Integer... params) {
    	ActionBean postDeleteResult;
    	     try {
            	 String token=CircleUtils.getString(adapter.context,"token","" );
           	  // Kept in a field because onPostExecute receives only the result, not the
           	  // parameters.
           	  position=params[1];
         	 String json = (String) client.invoke("setThemeDelete", new Object[]{token,
         			         params[0]});
                        Gson gson = new Gson();
                        postDeleteResult = gson.fromJson(json,
                                ActionBean.class);

            } catch (Exception e) {
            	// Any failure, including an unparseable reply, becomes null, which onPostExecute
            	// reports as a network timeout.
            	postDeleteResult =null;
                e.printStackTrace();
            }
		return postDeleteResult;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because execute was given an Integer[], which Java passes as the varargs
		// array itself.
		return requestDelete((Integer[])params);
	}
	
	   protected void onPostExecute(Object result) {
		   ActionBean postDeleteResult=(ActionBean)result;

	    	
		 if (postDeleteResult != null) {
			 if (postDeleteResult.getError() == 0) {

				 try{
				 // remove(int) drops the row at that index; setThemes then triggers a redraw
				 // through notifyDataSetChanged.
				 adapter.themes.remove(position);
                 adapter.setThemes(adapter.themes);
				 }catch( Exception e ){
				  e.printStackTrace();
				 }
			 } 
			 // Shown on success and on a server-reported error alike, with the server's own
			 // message.
			 Toast.makeText(adapter.context, postDeleteResult.getMessage(), Toast.LENGTH_SHORT)
             .show();
		 } else {

			 Toast.makeText(adapter.context, "网络超时", Toast.LENGTH_SHORT).show();
		 }
		   
	    
	    	  super.onPostExecute(postDeleteResult);
         }
	
	@Override
	  protected void onPreExecute() {

			client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		 client.setTimeout(10000);


	    } 

	
}
