/*
 * Lets the user write a circle post, attach photos from the camera or the gallery, choose who may
 * see it, and send it as a multipart POST. Picked photos arrive in onActivityResult, which feeds
 * addPhoto. addPhoto keeps imagePaths and bitmaps in step by index and rebuilds imageBeans, the
 * list the grid adapter shows, adding an add-image tile while there is room. On send, onClick
 * checks that there is content and starts an upload thread, and uploadDynamic recompresses each
 * path to a temporary JPEG before handing the request to DynamicPublishUploadCallback. The
 * openStatus value chosen in the visibility dialog is posted along with the text.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PublishImageAdapter;
import com.lantenia.circle.bean.AddImageBean;
import com.lantenia.circle.config.AppConfig;
import com.lantenia.circle.util.CommonUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.QrProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DynamicPublishActivity extends BaseActivity implements OnClickListener {
	private TextView titleText;
	private EditText contentEdit;
	private TextView sendText;
	private GridView gridView;// 照片列表
	private LinearLayout topicLayout;// 话题功能(隐藏)
	private LinearLayout openStatusLayout;// 公开状态
	TextView openStatusText;
	private View popupView;// 选择图片来源
	TextView uploadPhotoText;// 上传照片标题
	private ImageButton backButton;
	PopupWindow popupWindow;
	String submitUrl = "https://app.circle.example/index.php/Service/service/submitCircleDynamic";
	// 是否隐藏添加按钮
	Boolean addButtonHidden = false;
	/**
	 * Insert position in imagePaths and bitmaps for the next picked photo, and also the request
	 * code for gallery picks; onActivityResult accepts gallery results only when their code is 0
	 * to 8.
	 */
	int photoIndex = 0;
	/**
	 * imagePaths and bitmaps are parallel lists: index i of each describes the same photo, so
	 * addPhoto inserts into both at the same position.
	 */
	List<String> imagePaths = new ArrayList<String>();
	/**
	 * What the grid shows: one bean of type 0 per photo path, plus one add-image bean of type 1
	 * while another photo may still be added.
	 */
	List<AddImageBean> imageBeans = new ArrayList<AddImageBean>();
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	PublishImageAdapter imageAdapter;
	/**
	 * Content Uri that takePhoto creates for the camera to write into; it is kept in a field
	 * because onActivityResult reads it back for request 1001 instead of reading the returned
	 * intent.
	 */
	Uri photoUri;

	private Context context;
	// 公开状态使用变量
	int openStatus = 1;// 动态公开

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_dynamic_publish);
		context = this;
		
		sendText = (TextView) findViewById(R.id.tv_top_message);
		openStatusLayout = (LinearLayout) findViewById(R.id.ll_openstause);
		openStatusLayout.setOnClickListener(this);
		openStatusText = (TextView) findViewById(R.id.tv_openstause);
		sendText.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("发布动态");

		topicLayout = (LinearLayout) findViewById(R.id.ll_topic);
		topicLayout.setVisibility(View.GONE);
		uploadPhotoText = (TextView) findViewById(R.id.tv_uploadphoto);
		
		contentEdit = (EditText) findViewById(R.id.theme_content);
		gridView = (GridView) findViewById(R.id.gridview);
		// The adapter gets the same list objects that addPhoto later changes. adapterListener is
		// already set here because field initializers run before onCreate, even though that field
		// is declared further down.
		imageAdapter = new PublishImageAdapter(this, imageBeans, bitmaps, 0, adapterListener);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new PublishImageItemClickListener(this));
		// 添加图片按钮
		imageBeans.add(new AddImageBean("添加图片", 1));
		// Mode 0 with a single type-1 bean is the empty state; addPhoto switches the adapter to
		// mode 1 once a real photo exists.
		imageAdapter.mode = 0;
		uploadPhotoText.setVisibility(View.GONE);
		imageAdapter.setData(imageBeans, bitmaps);
		
	}

	/**
	 * 添加图片
	 * 
	 * @param uri
	 *            图片的Uri
	 */
	private void addPhoto(Uri uri) {
		String photoPath = CommonUtils.getPathFromUri(DynamicPublishActivity.this, uri);
		// If loading throws, null is stored in bitmaps at this index, so the two parallel lists
		// still line up.
		Bitmap bpresult = null;
		try {
			bpresult = CommonUtils.loadBitmap(context, photoPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 重新插入增加的图片路径
		imagePaths.add(photoIndex, photoPath);
		bitmaps.add(photoIndex, bpresult);

		// 添加一个添加图片按钮
		imageAdapter.mode = 1;
		// imageBeans is rebuilt from scratch out of imagePaths, so any earlier add-image bean is
		// dropped here and only re-added below.
		imageBeans.clear();
		for (int i = 0; i < imagePaths.size(); i++) {
			imageBeans.add(new AddImageBean(imagePaths.get(i), 0));
		}
		// The add tile is appended only when the adapter count equals photoIndex + 1 and
		// photoIndex is at most 6. For example, photoIndex 3 with a count of 4 appends it,
		// photoIndex 7 with a count of 8 hides it, and any other count also hides it. In every
		// branch, addButtonHidden and imageAdapter.hasAddButton receive the same value.
		if (imageAdapter.getCount() == photoIndex + 1) {
			if (photoIndex <= 6) {
				addButtonHidden = false;
				imageAdapter.hasAddButton = addButtonHidden;
				imageBeans.add(new AddImageBean("添加图片", 1));
			} else {
				addButtonHidden = true;
				imageAdapter.hasAddButton = addButtonHidden;
			}
		} else {
			addButtonHidden = true;
			imageAdapter.hasAddButton = addButtonHidden;
		}
		// setData runs after the rebuild so the grid shows the new photo and the chosen add-tile
		// state.
		imageAdapter.setData(imageBeans, bitmaps);
		
	}

	// 询问是否移除指定位置的图片
	void showRemoveDialog(final int position) {
		// The positive button removes the image at position through PublishImageRemoveListener;
		// tapping outside does not close the dialog.
		new CustomAlertDialog(this).builder(false).setTitle("是否移除该图片")
				.setPositiveButton("是", new PublishImageRemoveListener(this, position))
				.setNegativeButton("否", new PublishEmptyClickListener(this))
				.setCanceledOnTouchOutside(false).show();
	}

	/**
	 * Hides the keyboard, then shows a full-screen popup at the bottom of the start view with
	 * cancel, photograph and picture entries, each wired to its own listener.
	 */
	final void showPicturePopup() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.picture_choice, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// A background drawable has to be set for setOutsideTouchable to dismiss the popup on
		// outside taps on older Android releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation((View) findViewById(R.id.start), Gravity.BOTTOM, 0, 0);

		TextView exit = (TextView) popupView.findViewById(R.id.tv_pic_cancel);
		exit.setOnClickListener(new DynamicPublishDismissListener(this));

		TextView photeText = (TextView) popupView.findViewById(R.id.photograph);
		photeText.setOnClickListener(new DynamicPublishDismissAccessListener(this));
		TextView albumText = (TextView) popupView.findViewById(R.id.picture);
		albumText.setOnClickListener(new DynamicPublishDismissAccessAltListener(this));
	}

	// 拍照，照片保存到媒体库
	void takePhoto() {
		// The camera path needs mounted external storage because the output Uri is a row in the
		// external images table; without it, only a toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			// Inserting empty ContentValues creates a MediaStore row whose Uri is passed as
			// EXTRA_OUTPUT, so the camera writes the full-size image there.
			photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			// Request code 1001 lies outside the 0 to 8 range used for gallery picks, which lets
			// onActivityResult tell the two apart.
			startActivityForResult(intent, 1001);
		} else {
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	// 从相册选择图片
	void pickPicture() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The request code carries photoIndex, so the result reaches addPhoto only when photoIndex
		// is between 0 and 8.
		startActivityForResult(intent, photoIndex);
	}

	/**
	 * Builds a multipart form with the token, the text and openStatus, adds each path as
	 * imagePhoto1, imagePhoto2 and so on, and sends it through HttpUtils with a 60 000 ms timeout;
	 * the callback receives the same paths.
	 */
	public final void uploadDynamic(String submitUrl, List<String> paths) {
		String token = CommonUtils.getPrefString(getApplicationContext(), "token", "");
		HttpUtils httpUtils = new HttpUtils(60 * 1000);
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("dynamicContent", contentEdit.getText().toString());
		params.addBodyParameter("openStatus", openStatus + "");

		// 处理压缩
		try {
			for (int k = 0; k < paths.size(); k++) {
				String path = paths.get(k);
				Bitmap bp = CommonUtils.loadBitmap(context, path);
				// Quality starts at 100. While the output exceeds 150 KB, the image is
				// recompressed at 90, 80 and so on, and the loop stops after the pass at 10 even
				// if it is still too large. For example, 400 KB at 100, 200 KB at 90 and 120 KB at
				// 80 stops after the 80 pass.
				int options = 90;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				// Integer division rounds down to whole KB, so 153 599 bytes counts as 149 KB and
				// already passes.
				while (baos.toByteArray().length / 1024 > 150) {
					baos.reset();
					bp.compress(Bitmap.CompressFormat.JPEG, options, baos);
					if (options == 10) {
						break;
					}
					options -= 10;
				}
				// Image k goes to its own temp file in AppConfig.imagesDir, replacing any file
				// with the same index left from an earlier upload.
				File tempFile = new File(AppConfig.imagesDir + "dynamicupload" + k + "_temp.jpg");
				if (tempFile.exists()) {
					tempFile.delete();
				}
				FileOutputStream fos = new FileOutputStream(tempFile);
				// The compressed bytes are written as they are, and the stream is closed before
				// the file is attached to the request.
				baos.writeTo(fos);
				fos.flush();
				fos.close();
				params.addBodyParameter("imagePhoto" + (k + 1), tempFile, "image/*");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while loading, compressing or writing aborts the whole post: nothing is
			// sent, and the callback's onFailure runs on the main thread with the wrapped
			// exception.
			final HttpException error = new HttpException(e);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new DynamicPublishUploadCallback(DynamicPublishActivity.this, paths).onFailure(error, error.getMessage());
				}
			});
			return;
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, submitUrl, params, new DynamicPublishUploadCallback(this, paths));

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the start of a touch is checked, and the event is always passed on to super so the
		// touched view still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				IBinder windowToken = v.getWindowToken();
				// The keyboard is closed only when the focused view still has a window token.
				if (windowToken != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {

		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			// The bounds come from getLocationInWindow and are compared with the event coordinates
			// using strict inequalities, so a touch exactly on an edge counts as outside. For a
			// field at left 20, top 100, 300 wide and 50 high, x must lie strictly between 20 and
			// 320 and y strictly between 100 and 150.
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1001) {
				// The camera result is read from photoUri; the returned intent is not used for
				// request 1001.
				addPhoto(photoUri);
			}

			// Gallery results are accepted only for request codes 0 through 8, matching the
			// photoIndex that pickPicture passes; a result without data is dropped.
			for (int i = 0; i < 9; i++) {
				if (requestCode == i) {
					if (data == null) {
						return;
					}
					Uri uri = data.getData();
					addPhoto(uri);
				}
			}
		}
	}
	
	private OnClickListener adapterListener = new PublishImageClickListener(this);

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.ll_openstause:
			// 选择是否允许其他人查看动态
			final AlertDialog ad = new AlertDialog.Builder(DynamicPublishActivity.this).create();
			ad.show();
			Window window = ad.getWindow();
			window.setContentView(R.layout.desc_alertdialog);
			window.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
			((LinearLayout)window.findViewById(R.id.ll_title)).setVisibility(View.VISIBLE);
			((TextView) window.findViewById(R.id.tv_title)).setText(R.string.tip_dynamic_openstatus_title);
			
			LinearLayout desItem1 = ((LinearLayout) window.findViewById(R.id.ll_content1));
			desItem1.setVisibility(View.VISIBLE);
			((TextView) window.findViewById(R.id.tv_content1)).setText(R.string.tip_dynamic_openstatus1);
			((TextView) window.findViewById(R.id.tv_content1_desc)).setText(R.string.tip_dynamic_openstatus1_des);
			desItem1.setOnClickListener(new OpenStatusPublicListener(this, ad));
			
			LinearLayout desItem2 = ((LinearLayout) window.findViewById(R.id.ll_content2));
			desItem2.setVisibility(View.VISIBLE);
			((TextView) window.findViewById(R.id.tv_content2)).setText(R.string.tip_dynamic_openstatus2);
			((TextView) window.findViewById(R.id.tv_content2_desc)).setText(R.string.tip_dynamic_openstatus2_des);
			desItem2.setOnClickListener(new OpenStatusFriendsListener(this, ad));
			
			LinearLayout desItem3 = ((LinearLayout) window.findViewById(R.id.ll_content3));
			desItem3.setVisibility(View.VISIBLE);
			((TextView) window.findViewById(R.id.tv_content3)).setText(R.string.tip_dynamic_openstatus3);
			((TextView) window.findViewById(R.id.tv_content3_desc)).setText(R.string.tip_dynamic_openstatus3_des);
			desItem3.setOnClickListener(new OpenStatusPrivateListener(this, ad));
			break;
		case R.id.tv_top_message:
			// Sending is blocked only when the trimmed text is empty and no photo is attached;
			// either one alone is enough.
			if(TextUtils.isEmpty(contentEdit.getText().toString().trim())){
				if(imagePaths != null && imagePaths.size() == 0){
					Toast.makeText(DynamicPublishActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// The progress dialog is shown before the upload thread starts.
			QrProgressDialog.showProgressDialog(DynamicPublishActivity.this, "发送中，请稍后");
			new ImageUploadThread(this).start();
			break;
		case R.id.ll_select_photo:
			// Photos chosen from this entry are always inserted at the front, position 0.
			photoIndex = 0;
			showPicturePopup();
			break;
		}
	}
	
}
