/*
 * Activity that shows a list of recommended circle categories above a grid of interest circles.
 * Each view gets an adapter over one of the two list fields, which start empty. CircleAllPageTask
 * is then started with 0. The search bar, scroll view and error panel all start hidden. The error
 * button gets a refresh listener, and a broadcast receiver for two actions is registered in
 * onCreate and unregistered in onDestroy. Each listener, the task and the receiver is built with
 * this activity.
 */
package com.lantenia.circle.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleCatImageAdapter;
import com.lantenia.circle.adapter.RecommendCircleCatAdapter;
import com.lantenia.circle.bean.CircleCatResultsBean;
import com.lantenia.circle.bean.RndCircleCatsBean;
import com.lantenia.circle.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CircleAllListActivity extends BaseActivity {
    
    private ImageButton backButton,topImageButton;
    private TextView titleText;	
    ListView listView;
    TextView emptyView;
    LinearLayout errorLayout;
    private Button errorButton;
    NoScrollGridView interestGridView;
    com.lantenia.circle.adapter.RecommendCircleCatAdapter catAdapter;
    com.lantenia.circle.adapter.CircleCatImageAdapter interestAdapter;
    List<RndCircleCatsBean> rndCircles = new ArrayList<RndCircleCatsBean>();
    List<CircleCatResultsBean> interestCircles = new ArrayList<CircleCatResultsBean>();
    RelativeLayout searchLayout;
    EditText searchEdit;
    String searchKeyword;
    private ImageView searchImage;
    private CircleAllRefreshReceiver quitReceiver;
    ScrollView circleScrollView;
    /**
     * Sizes a list to show every row at once. Each adapter row is built fresh with no recycled
     * view and measured at its natural size. The list height is set to the sum of the row heights
     * plus one divider per row. If no adapter is attached, the list is left unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView)
    { 
        Adapter listAdapter = listView.getAdapter(); 
        if (listAdapter == null) 
        {
             return;
        } 
        int totalHeight = 0; 
        for (int i = 0; i < listAdapter.getCount(); i++)
         { 
            View listItem = listAdapter.getView(i, null, listView); 
            // Both specs are 0, which is MeasureSpec.UNSPECIFIED with size 0, so each row reports
            // the height it wants with no parent limit.
            listItem.measure(0, 0); 
            totalHeight += listItem.getMeasuredHeight(); 
        } 
        // The list must already have layout params, as it does when inflated from a layout; the
        // new height is written into them and applied again.
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        // A divider is counted for every row, not one fewer. For example, 3 rows of 50 px with 2
        // px dividers give 150 + 6 = 156 px.
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount())); 
        listView.setLayoutParams(params); 
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_circle_all);
        
        interestGridView = (NoScrollGridView) this.findViewById(R.id.interest_gridView);
        
        listView = (ListView) this.findViewById(R.id.lv_dynamic);
        
        emptyView = (TextView) this.findViewById(R.id.tv_none_circle);
        
        backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
        titleText = (TextView)this.findViewById(R.id.tv_top_title);
        topImageButton = (ImageButton)this.findViewById(R.id.ib_top_image);
        titleText.setText("所有圈子");
        
        // The adapter is built over the rndCircles field, which is created empty when the activity
        // is constructed.
        catAdapter = new RecommendCircleCatAdapter(this, rndCircles);
        listView.setAdapter(catAdapter);
        
        searchLayout = (RelativeLayout) this.findViewById(R.id.rl_circle_search);
        searchLayout.setVisibility(View.GONE);
        
        circleScrollView = (ScrollView)this.findViewById(R.id.sv_circle);
        // The scroll view starts hidden along with the search bar above it.
        circleScrollView.setVisibility(View.GONE);
        
        errorLayout = (LinearLayout) this.findViewById(R.id.ll_error);
        errorLayout.setVisibility(View.GONE);
        errorButton = (Button) this.findViewById(R.id.buttonError);
        errorButton.setOnClickListener(new CircleAllRefreshClickListener(this));
        
        topImageButton.setImageResource(R.drawable.icon_camera);
        // The camera icon is set and given a listener, but the button stays hidden.
        topImageButton.setVisibility(View.GONE);
        
        topImageButton.setOnClickListener(new CircleAllNoopClickListener(this));
        
        listView.setOnItemClickListener(new CircleAllNoopItemClickListener(this));
        
        backButton.setOnClickListener(new CircleAllCloseClickListener(this));
        
        searchEdit = (EditText) this.findViewById(R.id.et_circle_search);
        searchImage = (ImageView) this.findViewById(R.id.iv_circle_search);
        searchImage.setOnClickListener(new CircleAllSearchClickListener(this));
        
        interestAdapter = new CircleCatImageAdapter(interestCircles, this);
        interestGridView.setAdapter(interestAdapter);
        interestGridView.setOnItemClickListener(new CircleAllItemClickListener(this));
        
        // Loading starts only after both adapters and all listeners are attached.
        new CircleAllPageTask(this).execute(0);
        
        try{
        	IntentFilter filter = new IntentFilter();
        	filter.addAction("com.lantenia.circle.ACTION_QUIT_CIRCLE");
        	filter.addAction("com.lantenia.service.ACTION_REFRESH_CIRCLE");
           	// Priority 1000 places this receiver early when either action is sent as an ordered
           	// broadcast.
           	filter.setPriority(1000); 
           	quitReceiver = new CircleAllRefreshReceiver(this);
           	registerReceiver(quitReceiver, filter);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// The receiver registered in onCreate is removed here, so it does not outlive the
    	// activity.
    	unregisterReceiver(quitReceiver);
    }

}
