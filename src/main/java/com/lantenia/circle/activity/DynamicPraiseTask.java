/*
 * Sends a praise of type 1 or 2 for the current dynamic and updates the two counters and icons in
 * DynamicDeatilActivity. onPreExecute creates the RPC client with a 10-second timeout.
 * doInBackground calls setDynamicPraise with the token, dynamicId and type, then parses the
 * ActionBean. onPostExecute adjusts the counts using the activity's praiseState, which records
 * which of the two is chosen. The choices exclude each other: choosing one raises its count and
 * lowers the other's count if that one was chosen.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class DynamicPraiseTask extends AsyncTask {
    private HproseHttpClient rpcClient;
    private DynamicDeatilActivity activity;
    /**
     * Type passed to execute, saved in the background step and read again in onPostExecute.
     */
    private int praiseType;

     DynamicPraiseTask(DynamicDeatilActivity activity) {
        this.activity = activity;
    }

    DynamicPraiseTask(DynamicDeatilActivity activity, byte dummy) {
        this(activity);
    }

    /**
     * 提交点赞
     */
    private ActionBean requestPraise(Integer... ints) {
        praiseType = ints[0];
        ActionBean result = null;
        try {
            String token = CircleUtils.getPreference(activity, "token", "");
            String results = (String) rpcClient.invoke("setDynamicPraise", new Object[]{token, activity.dynamicId,
                    praiseType});

            result = new Gson().fromJson(results, ActionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... integers) {
        return requestPraise((Integer) integers[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        ActionBean bean = (ActionBean) o;
        try {
            if (bean != null) {
                if (bean.getError() == 0) {
                    if (praiseType == 1) {
                        // The count rises only when type 1 was not already chosen, so repeating
                        // the same praise leaves it unchanged. For example, with state 2 and
                        // counts 5 and 3, a type 1 praise gives 6 and 2 and sets the state to 1.
                        if (activity.praiseState != 1) {
                            // The count is parsed from the displayed text, so that text must be a
                            // plain integer. Otherwise parseInt throws, the outer catch prints the
                            // error, and the remaining updates are skipped.
                            int count = Integer.parseInt(activity.praise1CountView.getText().toString());
                            ++count;
                            activity.praise1CountView.setText(String.valueOf(count));
                        }
                        if (activity.praiseState == 2) {
                            int count = Integer.parseInt(activity.praise2CountView.getText().toString());
                            --count;
                            activity.praise2CountView.setText(String.valueOf(count));
                        }
                        // The state is updated only after both counts are adjusted, because the
                        // checks above read the previous state.
                        activity.praiseState = 1;
                        activity.praise2Icon.setBackgroundResource(R.drawable.icon_praise2);
                        activity.praise1Icon.setBackgroundResource(R.drawable.icon_praise1_selector);
                        Toast.makeText(activity, "棒棒哒", Toast.LENGTH_SHORT).show();
                    } else if (praiseType == 2) {
                        if (activity.praiseState != 2) {
                            int count = Integer.parseInt(activity.praise2CountView.getText().toString());
                            ++count;
                            activity.praise2CountView.setText(String.valueOf(count));
                        }
                        if (activity.praiseState == 1) {
                            int count = Integer.parseInt(activity.praise1CountView.getText().toString());
                            --count;
                            activity.praise1CountView.setText(String.valueOf(count));
                        }
                        activity.praiseState = 2;
                        activity.praise1Icon.setBackgroundResource(R.drawable.icon_praise1);
                        activity.praise2Icon.setBackgroundResource(R.drawable.icon_praise2_selector);
                        Toast.makeText(activity, "喜欢", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        rpcClient = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        rpcClient.setTimeout(10000);
    }

    @Override
    protected void onProgressUpdate(Object... objects) {
        if (isCancelled()) {
        }
    }
}
