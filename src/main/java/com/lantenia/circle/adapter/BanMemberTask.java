/*
 * Sends a remote ban or unban request off the UI thread, then updates the adapter's member list.
 * onPreExecute builds the Hprose HTTP client with a 10-second timeout. doInBackground casts its
 * arguments to Integer and calls requestBan, which reads the token preference, invokes the remote
 * method and parses the JSON reply into an ActionBean. onPostExecute then uses actionType and
 * position, which requestBan stored on the task, to set the member's banned flag and refresh the
 * adapter.
 */
package com.lantenia.circle.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.bean.PartyMemberBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class BanMemberTask extends AsyncTask {
    private PartyMemberAdapter adapter;
    private Integer position;
    private int actionType;
    private HproseHttpClient client;

    private BanMemberTask(PartyMemberAdapter adapter1) {
        super();
        this.adapter = adapter1;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    BanMemberTask(PartyMemberAdapter adapter1, byte b) {
        this(adapter1);
    }

    // invokeParams: user id, action (1 = unban, otherwise ban), list position
    private ActionBean requestBan(Integer ... invokeParams) {
        ActionBean result = null;

        try {
            this.actionType = ((Integer)invokeParams[1]).intValue();
            this.position = (Integer)invokeParams[2];
            String actionResult;
            String token = CircleUtils.getStringPreference(this.adapter.context, "token", "");

            if(this.actionType == 1) {
                actionResult = (String)this.client.invoke("setCircleUserUnbanned", new Object[]{token, this.adapter.groupId, invokeParams[0]});
            } else {
                actionResult = (String)this.client.invoke("setCircleUserBanned", new Object[]{token, this.adapter.groupId, invokeParams[0]});
            }

            Gson gson = new Gson();
            result = gson.fromJson(actionResult, ActionBean.class);
        } catch (Exception ex) {
            // Any failure, whether a thrown invoke or a parse error, leaves result null, and
            // onPostExecute reports that as the timeout toast.
            ex.printStackTrace();
        }

        return result;
    }

    protected final Object doInBackground(Object ... params) {
        Integer[] newParam = new Integer[params.length];

        for(int i = 0; i < params.length; ++i) {
            newParam[i] = (Integer)params[i];
        }

        return this.requestBan(newParam);
    }

    protected final void onPostExecute(Object object) {
        ActionBean result = (ActionBean)object;

        try {
            if(result != null) {
                // Error code 0 means success; any other code shows the server's message and leaves
                // the list unchanged.
                if(result.getError() == 0) {
                    if(this.actionType == 1) {
                        ((PartyMemberBean)this.adapter.members.get(this.position.intValue())).setIsBanned(0);
                        Toast.makeText(this.adapter.context, "取消拉黑成功", Toast.LENGTH_SHORT).show();
                    } else {
                        ((PartyMemberBean)this.adapter.members.get(this.position.intValue())).setIsBanned(1);
                        Toast.makeText(this.adapter.context, "拉黑成功", Toast.LENGTH_SHORT).show();
                    }

                    // Hands the same, now-modified list back to the adapter so the row at position
                    // shows the new banned flag.
                    this.adapter.setMembers(this.adapter.members);
                } else {
                    Toast.makeText(this.adapter.context, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this.adapter.context, "网络超时", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    protected final void onPreExecute() {
        super.onPreExecute();
        // The client is created here on the UI thread before doInBackground runs, so requestBan
        // finds it already set; the timeout is 10000 ms.
        this.client = new HproseHttpClient("https://api.service.example/index.php/Service/ServiceInterface11");
        this.client.setTimeout(10000);
    }
}
