/*
 * Shows an emotion package's images in a grid, which EmotionDetailLoadTask fills after onCreate
 * starts it, and downloads all of them when the load button is pressed. Each download reports to
 * its own EmotionDownloadCallback, which receives this activity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.widget.NoScrollGridView;
import com.lidroid.xutils.HttpUtils;

import java.io.File;

public class EmotionDetailActivity extends BaseActivity implements OnClickListener{
	
	private ImageButton backButton;
	private TextView titleText;
	
	NoScrollGridView emotionGrid;
	Button loadButton;
	String packageName;// 表情包名称(动态内容)
	/**
	 * Set to the number of grid items just before the downloads start.
	 */
	int pendingDownloads;

	// 打开大图浏览
	static void showImagePager(EmotionDetailActivity activity, int index, String[] urls) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		activity.startActivity(intent);
	}

	// 下载表情包到 EmotionPackage/<名称>/，聊天的表情面板从那里读取
	private void download() {
		// Files are named by position starting at 1, so three items become 1.jpg, 2.jpg and 3.jpg
		// in the package directory; each grid item is appended to the fixed base address to form
		// its download address.
		ListAdapter images = emotionGrid.getAdapter();
		File dir = new File(StoragePaths.emotionPackageDir, packageName);
		// mkdirs also creates missing parent directories; its return value is not checked.
		dir.mkdirs();
		pendingDownloads = images.getCount();
		for (int i = 0; i < images.getCount(); i++) {
			new HttpUtils().download("http://app.service.example/" + images.getItem(i),
					new File(dir, (i + 1) + ".jpg").getPath(), new EmotionDownloadCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emotiondetail);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		titleText.setText("表情预览");
		backButton.setOnClickListener(this);

		emotionGrid = (NoScrollGridView) findViewById(R.id.gridView);
		loadButton = (Button) findViewById(R.id.btn_loadwon);
		loadButton.setOnClickListener(this);
		
		EmotionDetailLoadTask task = new EmotionDetailLoadTask(EmotionDetailActivity.this);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.btn_loadwon:
			// Nothing happens until the load task has set an adapter; after that, the button is
			// disabled so another tap cannot start a second download.
			if (emotionGrid.getAdapter() == null)
				break;
			loadButton.setText("下载中");
			loadButton.setEnabled(false);
			loadButton.setBackgroundResource(R.drawable.btn_gray_bg);
			loadButton.setTextColor(Color.parseColor("#aeaeae"));
			download();
			break;
		}

	}
}
