/*
 * Loads the signed-in user's friend list from the remote service and fills
 * SelectTransferActivity's list. doInBackground reads the stored token and calls getRelationList.
 * onPostExecute copies the result into both allUsers and filteredUsers, sorts filteredUsers by
 * display name, hands it to the adapter and then resizes the list view. Each failure path hides
 * the friend layout and shows the empty view with a matching message.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleContactBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import java.util.Collections;

import hprose.client.HproseHttpClient;

/**
 * 加载好友列表
 */
public final class ContactListLoadTask2 extends AsyncTask<Object, Void, Object> {
    /**
     * Built in onPreExecute on the UI thread and used later by requestContactList on the
     * background thread, so the task must be started through execute.
     */
    private HproseHttpClient client;
    private SelectTransferActivity activity;

    public ContactListLoadTask2(SelectTransferActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求好友列表 json数据
     *
     * @return CircleContactBean bean
     */
    private CircleContactBean requestContactList() {
        CircleContactBean bean = null;
        try {
            // An empty token is sent when none is stored; the second argument, false, is passed to
            // the service unchanged.
            String userToken = CircleUtils.getPref(
                    activity, "token", "");
            String jsonResult = (String) client.invoke("getRelationList",
                    new Object[]{userToken, false});

            bean = new Gson().fromJson(jsonResult, CircleContactBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected Object doInBackground(Object... params) {
        CircleContactBean bean = requestContactList();
        return bean;
    }

    @Override
    protected void onPostExecute(Object obj) {
        CircleContactBean bean = (CircleContactBean) obj;
        // The whole UI update is wrapped, so an exception while touching views is printed and not
        // propagated.
        try {
            if (bean != null) {
                if (bean.getError() == 0) {

                    if (bean.getResult() != null) {
                        // Both lists are cleared before adding, so running the task again replaces
                        // the entries instead of appending duplicates.
                        activity.allUsers.clear();
                        activity.allUsers.addAll(bean.getResult());
                        activity.filteredUsers.clear();
                        activity.filteredUsers.addAll(bean.getResult());

                        // 排序
                        if (activity.filteredUsers == null || activity.filteredUsers.size() == 0) {
                            // An empty result list still counts as success, but it shows the
                            // no-friends text in place of the list.
                            activity.emptyView.setText(R.string.empty_data_friend);
                            activity.friendLayout.setVisibility(View.GONE);
                            activity.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            // Sorting happens before setUsers, so the adapter receives a list
                            // already ordered by ContactNameComparator.
                            Collections.sort(activity.filteredUsers, new ContactNameComparator(activity));
                            activity.contactAdapter.setUsers(activity.filteredUsers);
                            activity.emptyView.setVisibility(View.GONE);
                            activity.friendLayout.setVisibility(View.VISIBLE);
                        }

                        // Runs for every non-null result, including an empty one, after the
                        // adapter has its data.
                        SelectTransferActivity.setListViewHeight(activity.contactListView);

                    } else {
                        activity.friendLayout.setVisibility(View.GONE);
                        activity.emptyView.setText(R.string.error_nodata);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.friendLayout.setVisibility(View.GONE);
                    activity.emptyView.setText(R.string.error_nodata);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    // A non-zero error code shows the no-data view and also toasts the server's
                    // message.
                    Toast.makeText(activity,
                            bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.friendLayout.setVisibility(View.GONE);
                activity.emptyView.setText(R.string.error_nonetwork);
                activity.emptyView.setVisibility(View.VISIBLE);
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.error_nonetwork),
                        Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
    }
}
