/*
 * Sends a request to delete one dynamic through the Hprose call setDynamicDelete and reports the
 * outcome. The dynamic id comes from the first execute argument and is sent together with the
 * saved token. Any response that parses shows the server's message and closes the detail screen,
 * whatever its error code. A null result shows the no-network message and leaves the screen open.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

/**
 * 删除动态
 * 
 */
final class DeleteDynamicTask extends AsyncTask<Integer, Integer, ActionBean> {

    private DynamicDeatilActivity activity;
    private HproseHttpClient client;

    DeleteDynamicTask( DynamicDeatilActivity activity ) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        // The client is created on the UI thread before the background call, with a 10000 ms
        // timeout.
        client = new HproseHttpClient( "https://app.service.example/index.php/Service/ServiceInterface11" );
        client.setTimeout( 10000 );
    }

    @Override
    protected final ActionBean doInBackground( Integer... params ) {
        ActionBean bean = null;
        try {
            String token = CircleUtils.getPrefString( activity, "token", "" );
            String json = (String) client.invoke( "setDynamicDelete",
                    new Object[] { token, params[0] } );
            Gson gson = new Gson();
            bean = gson.fromJson( json, ActionBean.class );
        }
        catch ( Exception e ) {
            // A failure in the call or in the JSON parse leaves bean null.
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected final void onPostExecute( ActionBean result ) {
        if ( result != null ) {
            result.getError();
            Toast.makeText( activity, result.getMessage(),
                    Toast.LENGTH_SHORT ).show();
            // Finishing the activity returns the user to the screen that opened the detail.
            activity.finish();
        }
        else {
            Toast.makeText( activity, R.string.error_nonetwork, Toast.LENGTH_SHORT ).show();
        }
        super.onPostExecute( result );
    }
}
