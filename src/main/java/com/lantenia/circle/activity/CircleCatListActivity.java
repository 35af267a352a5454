/*
 * Shows the circle categories in a pull-to-refresh list with pulling turned off. A
 * CircleCatAdapter backs the list over circleResults, and CircleCatListTask is started with 0 and
 * kept in loadTask. List items and the search icon get listeners built with this activity. Clicks
 * are routed by view id: the all-circles row opens CircleListActivity for category 0, back
 * finishes, and the hidden message button opens CircleMessageActivity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleCatAdapter;
import com.lantenia.circle.bean.CircleCatResultsBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CircleCatListActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	
	private ImageButton backButton,topImageButton;
	
	private RelativeLayout allCircleLayout;
	
	PullToRefreshListView pullListView;
	CircleCatAdapter resultAdapter;
	TextView emptySearchView;
	
	TextView emptyCircleView;
	int showProgress = 1;
	int reloadFlag = 0; 
	
	List<CircleCatResultsBean> circleResults;
	CircleCatListTask loadTask;
	EditText searchEdit;
	String searchKeyword;
	private ImageView searchImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_circle_cat);
		
		// The list must exist before the adapter is built over it below.
		circleResults = new ArrayList<CircleCatResultsBean>();
		
		emptyCircleView = (TextView)this.findViewById(R.id.tv_none_circle);
		emptySearchView = (TextView)this.findViewById(R.id.tv_none_search);
		
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		topImageButton = (ImageButton)this.findViewById(R.id.ib_top_image);
		topImageButton.setImageResource(R.drawable.btn_message);
		topImageButton.setOnClickListener(this);
		// The message button has a listener but starts hidden, so its case in onClick runs only if
		// it is shown later.
		topImageButton.setVisibility(View.GONE);
		
		titleView = (TextView) this.findViewById(R.id.tv_top_title);
		titleView.setText("圈子分类");
		
		allCircleLayout = (RelativeLayout)this.findViewById(R.id.rl_all_circle);
		allCircleLayout.setOnClickListener(this);
		
		pullListView = (PullToRefreshListView) this.findViewById(R.id.lv_all_circle);
		
		resultAdapter = new CircleCatAdapter(this, circleResults);
		pullListView.setAdapter(resultAdapter);
		searchEdit = (EditText) this.findViewById(R.id.et_circle_search);
        searchImage = (ImageView) this.findViewById(R.id.iv_circle_search);
        searchImage.setOnClickListener(new CircleCatSearchClickListener(this));
		// With the mode set to DISABLED, pull gestures do nothing, so the list works as a plain
		// list.
		pullListView.setMode(Mode.DISABLED);
		pullListView.setOnItemClickListener(new CircleCatItemClickListener(this));		
		// The task is kept in a field rather than only started.
		loadTask = new CircleCatListTask(this);
		loadTask.execute(0);
	}

	@Override
	public void onClick(View v) {
		// One Intent is made for every click, even the back click, which never uses it.
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.rl_all_circle:
			intent.setClass(this, CircleListActivity.class);
			Bundle b = new Bundle();
			// Category id 0 stands for all circles and is passed with the same title string that
			// CircleAllListActivity sets.
			b.putInt("catId", 0);
			b.putString("catName", "所有圈子");
			intent.putExtras(b);
			this.startActivity(intent);
			break;
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.ib_top_image:
			intent.setClass(this, CircleMessageActivity.class);
			this.startActivity(intent);
			break;
		}
	}

}
