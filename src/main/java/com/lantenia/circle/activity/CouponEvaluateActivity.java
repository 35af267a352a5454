/*
 * Collects a coupon review made of four rating bars and a grid of picked images, and shows a toast
 * on submit. Images arrive by two paths that both end in addImage. The camera path (takePhoto)
 * stores a MediaStore URI in photoUri and uses request code 1001. The gallery path (pickPicture)
 * uses currentIndex as its request code. addImage inserts into the parallel imagePaths and bitmaps
 * lists at currentIndex, rebuilds imageBeans from the paths and hands both lists to the shared
 * PublishImageAdapter. The static helpers take the activity as a parameter and write its
 * package-visible fields, so listener classes in this package can call them.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PublishImageAdapter;
import com.lantenia.circle.bean.AddImageBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponEvaluateActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView, messageView;
	private RatingBar totalRatingBar, subRatingBar1, subRatingBar2,
			subRatingBar3;
	View pickerView;
	PopupWindow pickerPopup;
	TextView totalSourceView, source1View, source2View, source3View;
	private GridView gridView;
	PublishImageAdapter adapter;
	/**
	 * Parallel lists: index i of imagePaths and bitmaps describe the same picked image, while
	 * imageBeans is rebuilt from imagePaths on every add and may carry one extra placeholder at
	 * its end.
	 */
	List<String> imagePaths = new ArrayList<String>();
	List<AddImageBean> imageBeans = new ArrayList<AddImageBean>();
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/**
	 * Mirrors adapter.hasAddButton after every addImage call.
	 */
	Boolean limitReached = false;
	/**
	 * Grid slot where the next image is inserted. It is also the request code for gallery picks,
	 * so it must stay within 0 to 5 for onActivityResult to route the result.
	 */
	int currentIndex = 0;
	/**
	 * Output URI handed to the camera. It is kept in a field because the 1001 result handler reads
	 * it from here, not from the returned intent.
	 */
	Uri photoUri;
	private View.OnClickListener itemClickListener;

	/**
	 * Created in the constructor so the listener exists before onCreate passes it to the adapter.
	 */
	public CouponEvaluateActivity() {
		itemClickListener = new CouponEvaluateTagClickListener(this);
	}

	private void addImage(Uri uri) {

		String imagePath = null;
		Bitmap bitmap = null;

		// Resolves the content URI to a file path, which is both stored and used to load the
		// bitmap.
		imagePath = CircleUtils.getImagePath(CouponEvaluateActivity.this, uri);

		// A load failure is only logged: bitmap stays null and the null entry is still inserted,
		// so the two lists keep the same length.
		try {
			bitmap = CircleUtils.loadBitmap(context, imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		imagePaths.add(currentIndex, imagePath);
		bitmaps.add(currentIndex, bitmap);
		// Switches the adapter from the mode 0 set in onCreate to mode 1 once an image has been
		// added.
		adapter.mode = 1;

		// Rebuilds the beans from scratch, so the old placeholder is dropped and re-added only if
		// the check below passes.
		imageBeans.clear();
		for (int i = 0; i < imagePaths.size(); i++) {
			imageBeans.add(new AddImageBean(imagePaths.get(i), 0));
		}

		// Example: with currentIndex 4 and an adapter count of 5 the placeholder is appended; with
		// currentIndex 5 the else branch runs whatever the count.
		if (adapter.getCount() == currentIndex + 1 && currentIndex <= 4) {
			limitReached = false;
			adapter.hasAddButton = limitReached;
			imageBeans.add(new AddImageBean("添加图片", 1));
		} else {
			limitReached = true;
			adapter.hasAddButton = limitReached;
		}

		// Passes the rebuilt beans and the bitmaps list together so the adapter gets matching
		// entries.
		adapter.setData(imageBeans, bitmaps);
	}

	/**
	 * Asks for confirmation before removal; ImageRemoveListener receives the slot index, and
	 * touching outside the dialog does not cancel it.
	 */
	static void showRemoveImageDialog(CouponEvaluateActivity activity,
			int index) {
		new CustomAlertDialog(activity).builder(false)
				.setTitle("是否移除该图片")
				.setPositiveButton("是",
						new ImageRemoveListener(activity, index))
				.setNegativeButton("否",
						new CouponEvaluateNoOpListener(activity))
				.setCanceledOnTouchOutside(false).show();
	}

	static void showPictureChoice(CouponEvaluateActivity activity) {
		// Hides the soft keyboard of the focused view first so it does not cover the picker.
		InputMethodManager im = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity.pickerView = inflater.inflate(R.layout.picture_choice, null);
		// Full-screen popup anchored at the bottom of the R.id.start view; the background drawable
		// lets outside touches and the back key dismiss it on older platform versions.
		activity.pickerPopup = new PopupWindow(activity.pickerView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		activity.pickerPopup.setBackgroundDrawable(new BitmapDrawable());
		activity.pickerPopup.setFocusable(true);
		activity.pickerPopup.setOutsideTouchable(true);
		activity.pickerPopup.showAtLocation((View) activity.findViewById(R.id.start),
				Gravity.BOTTOM, 0, 0);

		((TextView) activity.pickerView.findViewById(R.id.tv_pic_cancel))
				.setOnClickListener(new CouponEvaluateDismissListener(activity));
		((TextView) activity.pickerView.findViewById(R.id.photograph))
				.setOnClickListener(new CouponEvaluateCancelListener(activity));
		((TextView) activity.pickerView.findViewById(R.id.picture))
				.setOnClickListener(new CouponEvaluateSubmitListener(activity));
	}

	static void takePhoto(CouponEvaluateActivity activity) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Inserts an empty MediaStore row to obtain a URI, and the camera writes the full-size
			// image there through EXTRA_OUTPUT. On RESULT_OK, request 1001 feeds that URI to
			// addImage. Without mounted external storage only a toast is shown.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			activity.photoUri = activity.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(intent, 1001);
		} else {
			Toast.makeText(activity, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	static void pickPicture(CouponEvaluateActivity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// the image slot index doubles as the request code
		activity.startActivityForResult(intent, activity.currentIndex);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each ACTION_DOWN, if an EditText has focus and the touch falls outside its window
		// rectangle, the keyboard is hidden; touches on the edge count as outside because the
		// comparisons are strict. The event always continues to super, so the tap still reaches
		// its target.
		int[] location = new int[2];
		boolean taped = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null && v instanceof EditText) {
				v.getLocationInWindow(location);
				int x = location[0];
				int y = location[1];
				if (ev.getX() > x && ev.getX() < (x + v.getWidth())
						&& ev.getY() > y && ev.getY() < (y + v.getHeight())) {
					taped = false;
				} else {
					taped = true;
				}
			} else {
				taped = false;
			}
			if (taped) {
				// 隐藏键盘
				IBinder token = v.getWindowToken();
				if (token != null) {
					InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(token,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request codes: 1001 is the camera, 1003 shows the bitmap from the "data" extra, and
			// 0 to 5 are gallery picks; any other code is ignored.
			if (requestCode == 1001) {
				addImage(photoUri);
			} else if (requestCode == 1003) {

				if (data == null) {
					return;
				}

				Bundle extras = data.getExtras();

				if (extras == null) {
					return;
				}
				Bitmap photo = extras.getParcelable("data");

				// Writes only the view at currentIndex; imagePaths and bitmaps are left unchanged.
				LinearLayout v = (LinearLayout) gridView.getChildAt(currentIndex);
				ImageView iv = (ImageView) v
						.findViewById(R.id.theme_img);
				iv.setImageBitmap(photo);
			} else {
				// Example: a pick started from slot 2 returns code 2, the loop matches at i = 2,
				// and data.getData() is passed to addImage.
				for (int i = 0; i < 6; i++) {
					if (requestCode == i) {

						if (data == null) {
							return;
						}

						Uri uri = data.getData();
						addImage(uri);
					}
				}
			}
		}
	}

	/**
	 * Set at the end of onCreate; addImage uses it to load bitmaps and is reached only from
	 * activity results, which arrive after onCreate.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_evaluate);

		totalRatingBar = (RatingBar) findViewById(R.id.total_ratingbar);
		subRatingBar1 = (RatingBar) findViewById(R.id.ratingbar_sub1);
		subRatingBar2 = (RatingBar) findViewById(R.id.ratingbar_sub2);
		subRatingBar3 = (RatingBar) findViewById(R.id.ratingbar_sub3);

		totalSourceView = (TextView) findViewById(R.id.tv_totalsource);
		source1View = (TextView) findViewById(R.id.tv_source1);
		source2View = (TextView) findViewById(R.id.tv_source2);
		source3View = (TextView) findViewById(R.id.tv_source3);

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		messageView = (TextView) findViewById(R.id.tv_top_message);
		messageView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("评价");

		findViewById(R.id.theme_content);

		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new PublishImageAdapter(this, imageBeans, bitmaps, 0,
				itemClickListener);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new CouponImageGridItemClickListener(
				this));

		totalRatingBar.setOnRatingBarChangeListener(new FirstRatingListener(
				this));
		subRatingBar1.setOnRatingBarChangeListener(new SecondRatingListener(
				this));
		subRatingBar2.setOnRatingBarChangeListener(new ThirdRatingListener(
				this));
		subRatingBar3.setOnRatingBarChangeListener(new FourthRatingListener(
				this));

		// Starts the grid with just the add placeholder (type 1) in mode 0.
		imageBeans.add(new AddImageBean("添加图片", 1));
		adapter.mode = 0;
		adapter.setData(imageBeans, bitmaps);

		context = this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.tv_top_message:
			// Shows a toast and nothing else; the ratings and images are not read here.
			Toast.makeText(CouponEvaluateActivity.this, "提交成功",
					Toast.LENGTH_SHORT).show();

			break;
		default:
			break;
		}
	}

}
