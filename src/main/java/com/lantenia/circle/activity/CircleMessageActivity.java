/*
 * Lists push and system messages in a paged pull-to-refresh list, with long-press delete,
 * clear-all and an empty/error overlay. onCreate builds the listener objects, each given this
 * activity, and registers a receiver for the emote-load-finished broadcast. It also marks the app
 * as being on the message page and starts a NoticeListTask with argument 0. onResume reloads only
 * when PushReceiver.unreadCount is non-zero, then zeroes the unread counters and broadcasts a
 * refresh action.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleMessageAdapter;
import com.lantenia.circle.bean.CircleMessageResultBean;
import com.lantenia.circle.receiver.PushReceiver;
import com.lantenia.circle.util.ActivityUtils;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息，系统消息
 * 
 */
public class CircleMessageActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TextView titleView;
    PullToRefreshListView listView;
    CircleMessageAdapter adapter;
    List<CircleMessageResultBean> messages;
    NoticeListTask loadTask;
    TextView emptyView;
    int pageCount;
    private TextView clearButton;
    private EmoteLoadReceiver messageReceiver;
    EmptyLayout emptyLayout;
    int pageNo = 1;
    int pageSize = 10;

    /**
     * 长按消息时弹出删除对话框
     */
    static void showDeleteDialog(CircleMessageActivity activity, int position, int itemId) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog);
        window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
        ((LinearLayout) window.findViewById(R.id.ll_title)).setVisibility(View.GONE);
        TextView deleteView = (TextView) window.findViewById(R.id.tv_content1);
        deleteView.setText("删除该信息");
        deleteView.setOnClickListener(new DeleteConfirmClickListener(activity, dialog, position, itemId));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_message);

        messages = new ArrayList<CircleMessageResultBean>();
        emptyView = (TextView) findViewById(R.id.tv_none_message);
        backButton = (ImageButton) findViewById(R.id.ib_top_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_top_title);
        titleView.setText("我的消息");
        listView = (PullToRefreshListView) findViewById(R.id.messageList);
        
        emptyLayout = new EmptyLayout(this,listView);
        emptyLayout.setErrorButtonClickListener(retryListener);
        emptyLayout.setErrorMessage("网络超时,请重试！");
        emptyLayout.setEmptyMessage("没有任何消息");
        
        clearButton = (TextView) findViewById(R.id.tv_top_msg);
        clearButton.setText("清空");
        clearButton.setOnClickListener(this);

        adapter = new CircleMessageAdapter(this, messages);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new MessageRefreshListener(this));
        listView.setOnLastItemVisibleListener(new MessageLoadMoreListener(this));
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.getRefreshableView().setOnItemLongClickListener(new MessageItemLongClickListener(this));

        // A registration failure is only printed, and the activity carries on without the
        // receiver.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lantenia.circle.ACTION_LOAD_EMOTE_FINISH");
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            messageReceiver = new EmoteLoadReceiver(this);
            registerReceiver(messageReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set to true here; CircleMainActivity sets the same flag to false.
        ActivityUtils.setInMessagePage(this, true);

        loadTask = new NoticeListTask(this);
        loadTask.execute(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_top_back:
            finish();
            break;
        case R.id.tv_top_msg:
            new CustomAlertDialog(this).builder(false)
                    .setTitle("操作提示")
                    .setMsg("消息清空后不可恢复，是否继续执行？")
                    .setPositiveButton("确定", new ClearMessagesClickListener(CircleMessageActivity.this)).setNegativeButton("取消", new EmptyClickListener(this))
                    .show();
            break;
        }
    }

    @Override
    public void onDestroy() {
        // Only a task that is still running is cancelled; a pending or finished one is left as it
        // is.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. So when messages are unread at launch, a second
        // NoticeListTask starts and loadTask then refers to that one.
        if (PushReceiver.unreadCount != 0) {
            loadTask = new NoticeListTask(this);
            loadTask.execute(0);
        }
        // The counters are zeroed whether or not a reload ran. msgCount is the value
        // CircleMainActivity reads for its popup badge, so writing 0 removes that badge.
        PushReceiver.unreadCount = 0;
        CircleUtils.saveConfigInt(this, "msgCount", 0);
        sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH"));
    }
    
    /**
     * This is created at construction, before onCreate passes it to emptyLayout as the retry
     * action.
     */
    private View.OnClickListener retryListener = new RefreshClickListener(this);
}
