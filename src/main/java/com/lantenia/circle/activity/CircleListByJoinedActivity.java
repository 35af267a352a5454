/*
 * Shows the joined circles in a pull-to-refresh list, with paging, search and an empty/error
 * overlay. onCreate builds the adapter and listener objects, handing each one this activity. It
 * then starts a first CircleListByJoinedTask with argument 0. The package-visible fields (page
 * counters, the circles list, loadTask, keyword, the views) are the state those helpers read and
 * change. onDestroy cancels whichever task loadTask last held.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleDetailAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我加入的圈子
 * 
 */
public class CircleListByJoinedActivity extends BaseActivity {

    /**
     * pageNo starts at 1 and pageSize is 10. These counters and pageTotal are package-visible, so
     * the listener and task classes that receive this activity can read and change them.
     */
    int                                 pageNo = 1;
    int                                 pageSize = 10;
    PullToRefreshListView               listView;
    CircleDetailAdapter                 adapter;
    List<CircleDetailResultBean>        circles = new ArrayList<CircleDetailResultBean>();
    CircleListByJoinedTask                         loadTask;
    int                                 pageTotal;
    TextView                            emptyView;
    EmptyLayout                         emptyLayout;

    private ImageButton                 backButton;
    private ImageButton                 topImageButton;
    private TextView                    titleView;
    
    EditText searchInput;
    private ImageView searchButton;
    
    String keyword;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_byjoin);

        listView = (PullToRefreshListView) findViewById(R.id.lv_dynamic);
        emptyView = (TextView) findViewById(R.id.tv_none_circle);

        backButton = (ImageButton) findViewById(R.id.ib_top_back);
        titleView = (TextView) findViewById(R.id.tv_top_title);
        topImageButton = (ImageButton) findViewById(R.id.ib_top_image);

        titleView.setText("已加入的圈子");
        
        // The adapter is given the same circles list instance that the task and listeners reach
        // through this activity.
        adapter = new CircleDetailAdapter(this, circles);

        listView.setAdapter(adapter);
        
        // EmptyLayout wraps the list to show the empty or error text. retryListener is already
        // non-null here because field initialisers run when the activity is constructed, before
        // onCreate.
        emptyLayout = new EmptyLayout(this,listView);
        emptyLayout.setErrorButtonClickListener(retryListener);
        emptyLayout.setErrorMessage("网络超时,请重试！");
        emptyLayout.setEmptyMessage("没有已加入圈子");
        
        topImageButton.setImageResource(R.drawable.icon_camera);
        // The shared title bar's camera button gets an icon but stays hidden on this screen.
        topImageButton.setVisibility(View.GONE);

        listView.setOnRefreshListener(new CircleListByJoinedRefreshListener(this));
        listView.setOnLastItemVisibleListener(new CircleListByJoinedLoadMoreListener(this));
        listView.setOnItemClickListener(new CircleListByJoinedItemClickListener(this));

        backButton.setOnClickListener(new CircleListByJoinedBackListener(this));

        searchInput = (EditText) findViewById(R.id.et_circle_search);
        searchButton = (ImageView) findViewById(R.id.iv_circle_search);
        searchButton.setOnClickListener(new CircleListByJoinedSearchListener(this));
        // The task is kept in loadTask so onDestroy can cancel it. The 0 passed to execute is
        // handed to the task as its parameter.
        loadTask = new CircleListByJoinedTask(this);
        loadTask.execute(0);
    }

    @Override
    public void onDestroy() {
        // cancel(true) also interrupts the task's worker thread if it is running.
        if (loadTask != null)
            loadTask.cancel(true);
        super.onDestroy();
    }
    
    private View.OnClickListener retryListener = new CircleListByJoinedClickListener(this);
}
