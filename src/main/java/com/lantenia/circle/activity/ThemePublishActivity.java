/*
 * Lets the user write a topic title and body, attach images and post them under the circle id
 * taken from the launching intent. Images come from the camera (request 1001) or the gallery
 * (request code equal to selectedIndex) and arrive back in onActivityResult. addImageFromUri then
 * keeps imagePaths, imageBitmaps and the adapter's imageItems aligned by index, appending an
 * add-image tile while the grid has room. Publishing checks that the title and content are not
 * empty, shows a progress dialog and starts an UploadThread. submitTheme compresses each path into
 * a temp JPEG, posts everything as multipart fields and reports the outcome through
 * UploadCallback. A touch outside the focused text field hides the keyboard.
 */
package com.lantenia.circle.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PublishImageAdapter;
import com.lantenia.circle.bean.AddImageBean;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.QrProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ThemePublishActivity extends BaseActivity implements
		OnClickListener {
	/** 提交地址 */
	String submitUrl = "https://app.demo.example/index.php/Service/service/submitCircleTheme";
	/**
	 * Set to this activity at the end of onCreate and used as the context for bitmap loading,
	 * which happens only after user actions that follow onCreate.
	 */
	private Context appContext;
	/** 标题视图 */
	private TextView titleView;
	/** 设置显示的图片 */
	private GridView imageGridView;
	/** 返回按钮 */
	private ImageButton backButton;
	/** 发布按钮 */
	private TextView publishButton;
	/** 选择图片弹出窗口 */
	View popupView;
	PopupWindow popupWindow;
	/** 所选的圈子ID */
	private int circleId;
	/** 拍照uri */
	Uri photoUri;
	/** 已经选择的图片路径列表 */
	List<String> imagePaths = new ArrayList<String>();
	/** 图片显示数据容器 */
	List<AddImageBean> imageItems = new ArrayList<AddImageBean>();
	/** 图片Bitmap容器 */
	List<Bitmap> imageBitmaps = new ArrayList<Bitmap>();
	/** 图片GridView适配器 */
	PublishImageAdapter imageAdapter;
	/** 是否已经添加图片 */
	Boolean imageAdded = false;
	/**
	 * The grid slot that the next picked image goes into; it is also the request code for gallery
	 * picks.
	 */
	int selectedIndex = 0;
	/** 话题内容 */
	private EditText contentEdit;
	/** 话题标题 */
	private EditText topicEdit;

	/** 添加图片 */
	private void addImageFromUri(Uri uri) {
		String imagePath = CircleUtils.getImagePath(this, uri);
		Bitmap addBmp = null;
		try {
			// If loading fails, the exception is printed and addBmp stays null, but the path and
			// the null bitmap are still added below at the same index.
			addBmp = CircleUtils.loadBitmap(appContext, imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 添加到list中
		imagePaths.add(selectedIndex, imagePath);
		imageBitmaps.add(selectedIndex, addBmp);
		imageAdapter.mode = 1;
		// imageItems is rebuilt from scratch so that every chosen path becomes a type-0 image item
		// in path order, with any earlier add tile dropped.
		imageItems.clear();
		for (int i = 0; i < imagePaths.size(); i++) {
			imageItems.add(new AddImageBean(imagePaths.get(i), 0));
		}
		// getCount still reflects the adapter's old data, because setData runs later. Example: the
		// first pick has only the add tile showing (count 1) and selectedIndex 0, so 1 == 0 + 1
		// and the tile is appended again. In slot 5 the test fails, so six images leave no add
		// tile.
		if (imageAdapter.getCount() == selectedIndex + 1 && selectedIndex <= 4) {

			imageAdded = false;
			imageAdapter.hasAddButton = false;
			imageItems.add(new AddImageBean("添加图片", 1));

		} else {
			imageAdded = true;
			imageAdapter.hasAddButton = true;
		}
		imageAdapter.setData(imageItems, imageBitmaps);
	}

	// 点击X删除添加的图片
	private OnClickListener deleteListener = new ImageTagClickListener(this);

	/** 询问是否移除指定位置的图片 */
	static void showRemoveImageDialog(ThemePublishActivity activity, int position) {
		// The dialog cannot be cancelled by an outside touch. Its "是" button gets an
		// ImageRemoveClickListener carrying the position, and "否" gets a NoOpClickListener.
		new CustomAlertDialog(activity).builder(false).setTitle("是否移除该图片")
				.setPositiveButton("是", new ImageRemoveClickListener(activity, position))
				.setNegativeButton("否", new NoOpClickListener(activity))
				.setCanceledOnTouchOutside(false).show();
	}

	/** 隐藏软键盘并弹出拍照/相册选择窗口 */
	static void showPictureChoicePopup(ThemePublishActivity activity) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// getCurrentFocus is dereferenced on the line above, so this expects some view to hold
		// focus when the popup is opened.
		activity.popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.picture_choice, null);
		// Both width and height are -1, which is MATCH_PARENT, so the popup covers the window.
		activity.popupWindow = new PopupWindow(activity.popupView, -1, -1);
		// A background drawable together with focusable and outside-touchable lets a touch outside
		// the popup dismiss it.
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setOutsideTouchable(true);
		// The popup is anchored to the view with id start and placed at the bottom; its cancel,
		// photograph and picture items then get their click listeners.
		activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.start), Gravity.BOTTOM, 0, 0);
		((TextView) activity.popupView.findViewById(R.id.tv_pic_cancel))
				.setOnClickListener(new DialogCancelClickListener(activity));
		((TextView) activity.popupView.findViewById(R.id.photograph))
				.setOnClickListener(new DialogConfirmClickListener(activity));
		((TextView) activity.popupView.findViewById(R.id.picture))
				.setOnClickListener(new DialogRetryClickListener(activity));
	}

	/** 调用相机拍照 */
	static void takePhoto(ThemePublishActivity activity) {
		// The camera is launched only when external storage is mounted; otherwise a long toast
		// says the memory card is missing.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			// An empty MediaStore row is inserted so the camera has a content Uri to write the
			// full-size photo into. photoUri is stored on the activity so the 1001 result can read
			// the photo back.
			activity.photoUri = activity.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(intent, 1001);
		} else {
			Toast.makeText(activity, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/** 从相册选择图片 */
	static void pickPicture(ThemePublishActivity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The request code is the slot index, which onActivityResult matches against 0 to 5 to
		// tell gallery results apart from 1001 and 1003.
		activity.startActivityForResult(intent, activity.selectedIndex);
	}

	/** 提交主题信息 */
	public final void submitTheme(String url, List<String> pathList) {
		// The token comes from shared preferences and defaults to an empty string when none is
		// stored.
		String token = CircleUtils.getSharedString(getApplicationContext(), "token", "");
		// The HttpUtils constructor takes 60000 ms as its timeout.
		HttpUtils httpUtils = new HttpUtils(60000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("circleId", String.valueOf(circleId));
		String contentString = contentEdit.getText().toString();
		// One marker per image is appended to the body, numbered from 1. Example: two paths turn
		// "hi" into "hi<图片1><图片2>".
		for (int i = 1; i <= pathList.size(); i++) {
			contentString += "<图片" + i + ">";
		}
		params.addBodyParameter("themeTitle", topicEdit.getText().toString());
		params.addBodyParameter("themeContent", contentString);
		try {
			for (int i = 0; i < pathList.size(); i++) {
				Bitmap uploadbmp = CircleUtils.loadBitmap(appContext,
						pathList.get(i));
				int quality = 90;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				uploadbmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// The first pass at quality 100 is kept if it is at most 150 KB. Otherwise the
				// image is re-encoded at 90, 80 and so on down to 10, and the loop stops after the
				// quality-10 pass even if that is still over 150 KB.
				while (baos.toByteArray().length / 1024 > 150) {
					baos.reset();
					uploadbmp.compress(Bitmap.CompressFormat.JPEG, quality,
							baos);
					if (quality == 10) {
						break;
					}
					quality -= 10;
				}
				// Temp files are named by index, themeupload0_temp.jpg, themeupload1_temp.jpg and
				// so on, and an old file of the same name is deleted first.
				File uploadtemp = new File(StoragePaths.imagesDir
						+ "themeupload" + i + "_temp.jpg");
				if (uploadtemp.exists()) {
					uploadtemp.delete();
				}
				FileOutputStream output = new FileOutputStream(uploadtemp);
				baos.writeTo(output);
				output.flush();
				output.close();
				// Upload fields are numbered from 1 (themePhoto1, themePhoto2, ...) to match the
				// body markers.
				params.addBodyParameter("themePhoto" + (i + 1), uploadtemp,
						"image/*");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is wrapped as an HttpException and passed to UploadCallback.onFailure on
			// the UI thread, whichever thread submitTheme runs on.
			final HttpException error = new HttpException(e);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new UploadCallback(ThemePublishActivity.this, pathList).onFailure(error, error.getMessage());
				}
			});
			// After a failure while preparing images, nothing is sent to the server.
			return;
		}

		// 接受服务器信息
		httpUtils.send(HttpMethod.POST, url, params,
				new UploadCallback(this, pathList));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the initial press is checked, so one tap hides the keyboard at most once.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			boolean shouldHide = true;
			// If no view is focused, or the focused view is not an EditText, the keyboard is left
			// as it is.
			if (v != null && v instanceof EditText) {
				int[] location = new int[2];
				v.getLocationInWindow(location);
				int left = location[0];
				int top = location[1];
				int bottom = top + v.getHeight();
				int right = left + v.getWidth();

				// The bounds test is strict, so a touch exactly on the field's edge counts as
				// outside and hides the keyboard.
				if (event.getX() > left && event.getX() < right
						&& event.getY() > top && event.getY() < bottom) {
					// 点击的是输入框区域，保留软键盘
					shouldHide = false;
				}
			} else {
				shouldHide = false;
			}
			if (shouldHide) {
				// 隐藏软键盘
				IBinder windowToken = v.getWindowToken();
				if (windowToken != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		// The event is always passed on to the superclass, so hiding the keyboard never swallows
		// the touch.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			// 1001 is the camera request from takePhoto; the photo is read back from the stored
			// photoUri instead of from the returned Intent.
			if (requestCode == 1001) {
				addImageFromUri(photoUri);
			} else if (requestCode == 1003) {
				if (data == null) {
					return;
				} else {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo = extras.getParcelable("data");
						LinearLayout ll = (LinearLayout) imageGridView
								.getChildAt(selectedIndex);
						ImageView iv = (ImageView) ll
								.findViewById(R.id.theme_img);
						iv.setImageBitmap(photo);
					}
				}

			} else {
				// Any other code from 0 to 5 is a gallery pick whose code was the slot index. A
				// null Intent ends the method early; otherwise the picked Uri goes through
				// addImageFromUri.
				for (int i = 0; i < 6; i++) {
					if (requestCode == i) {

						if (data == null) {
							return;
						}
						Uri uri = data.getData();
						addImageFromUri(uri);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.tv_top_message:
			// The title is checked first, so with both fields empty only the title toast appears.
			if (TextUtils.isEmpty(topicEdit.getText().toString())) {
				Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// The progress dialog is shown before the upload thread starts, so it is already
				// visible while the upload runs.
				QrProgressDialog.showProgressDialog(this, "发送中，请稍后");
				new UploadThread(this).start();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_theme_publish);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		publishButton = (TextView) findViewById(R.id.tv_top_message);
		publishButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("发布话题");
		contentEdit = (EditText) findViewById(R.id.theme_content);
		topicEdit = (EditText) findViewById(R.id.theme_topic);

		imageGridView = (GridView) findViewById(R.id.gridview);
		imageAdapter = new PublishImageAdapter(this, imageItems, imageBitmaps,
				0, deleteListener);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(new ImageGridItemClickListener(this));
		Bundle extras = new Bundle();
		extras = getIntent().getExtras();
		// getInt returns 0 if the "circleId" extra is missing.
		circleId = extras.getInt("circleId");
		// The grid starts with a single add-image tile in mode 0; addImageFromUri later switches
		// the adapter to mode 1.
		imageItems.add(new AddImageBean("添加图片", 1));
		imageAdapter.mode = 0;
		imageAdapter.setData(imageItems, imageBitmaps);
		appContext = ThemePublishActivity.this;
	}

}
