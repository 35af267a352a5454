/*
 * Profile-settings screen where each row opens an edit dialog, a choice dialog, the birthday
 * picker, an image-source popup or another activity. LoadUserDetailTask runs once on creation to
 * fill the fields. Changing the avatar goes through a chain of activity results: the camera result
 * (1001) or the gallery result (1005) leads to cropImage, and the crop result (1006) returns a
 * bitmap that is shown and then compressed and POSTed by uploadAvatar together with the stored
 * token. Most state fields are package-private, so the listener and task classes built with this
 * activity can read and write them.
 */
package com.lantenia.circle.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.ChoiceDialog;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.EditDialog;
import com.lantenia.circle.widget.QrProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserInfoSettingActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleText;
	private RelativeLayout iconLayout;
	private RelativeLayout nameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout birthLayout;
	private View signatureLayout;
	private View codeLayout;
	private View pwdLayout;
	private Button logoutButton;
	private View channelBarcodeLayout;

	
	ImageView avatarView; 
	TextView phoneText;
	TextView nameText;
	TextView sexText;
	TextView birthText;
	TextView signatureText;
	
	UpdateUserInfoTask initTask;   
	private LoadUserDetailTask loadTask;
	
	String userId; 
	String nickname;
	String avatarPath;
	String avatarUrl;
	String phoneNumber;
	String genderCode;
	int sexChoice;
	String signature;
	String birthdayText;
	Bitmap avatarBitmap;
	int birthYear;
    int birthMonth;
    int birthDay;
    
    private BirthDatePickerDialog birthdayDialog;
    /**
     * Created during construction, before onCreate, so it already exists when onCreateDialog
     * passes it to the birthday dialog.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new BirthDateSetListener(this);
	
    //头像上传
	String cameraPhotoPath;
	/**
	 * Set either to the new media-store row from takePhoto or to the URI picked in the gallery;
	 * onActivityResult crops from this field.
	 */
	Uri cropUri;
	private String uploadUrl = "https://app.circle.example/index.php/Service/service/uploadUserPhoto";

	private View popupView;
	PopupWindow popupWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_userinfrsetting);
		
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("个人信息");		
		
		iconLayout = (RelativeLayout) findViewById(R.id.rl_person_icon);
		iconLayout.setOnClickListener(this);
		
		nameLayout = (RelativeLayout) findViewById(R.id.rl_person_name);
		nameLayout.setOnClickListener(this);
		
		sexLayout = (RelativeLayout) findViewById(R.id.rl_person_sex);
		sexLayout.setOnClickListener(this);
		
		birthLayout = (RelativeLayout) findViewById(R.id.rl_person_bir);
		birthLayout.setOnClickListener(this);
		
		signatureLayout = (RelativeLayout) findViewById(R.id.rl_person_signature);
		signatureLayout.setOnClickListener(this);
		
		codeLayout = (RelativeLayout) findViewById(R.id.rl_person_code);
		codeLayout.setOnClickListener(this);
		
		pwdLayout = (RelativeLayout) findViewById(R.id.rl_person_pwd);
		pwdLayout.setOnClickListener(this);
		
		channelBarcodeLayout = (RelativeLayout) findViewById(R.id.rl_channel_barcode);
		channelBarcodeLayout.setOnClickListener(this);
		
		logoutButton = (Button) findViewById(R.id.btn_logout);
		logoutButton.setOnClickListener(this);
		
		
		avatarView = (ImageView) findViewById(R.id.iv_user_icon);
		phoneText = (TextView) findViewById(R.id.tv_use_phone);
		nameText = (TextView) findViewById(R.id.tv_person_name);
		sexText = (TextView) findViewById(R.id.tv_person_sex);		
		birthText = (TextView) findViewById(R.id.tv_person_bir);
		signatureText = (TextView) findViewById(R.id.tv_person_signature);
		
		// Called directly, not through showDialog, and before LoadUserDetailTask starts, so it
		// parses the birth text the layout starts with; when that text does not parse, the picker
		// falls back to 2000-01-01.
		onCreateDialog(0);//为生日弹出框初始化，传入初始日期，
		loadTask = new LoadUserDetailTask(this); 
		// Runs asynchronously, so the fields and views it fills are not set yet when onCreate
		// returns.
		loadTask.execute();
        
	}
	/**
	 * 裁剪图片
	 */
	private void cropImage(Uri uri)
	{
		try
		{
			Intent intent = new Intent("com.android.camera.action.CROP");
			// From API 19 the URI is turned into a file path through CircleUtils and wrapped as a
			// file URI; older versions pass the URI unchanged.
			if (Build.VERSION.SDK_INT >= 19) 
			{
				String realPathFromUri = CircleUtils.getRealPathFromUri(UserInfoSettingActivity.this, uri);
				intent.setDataAndType(Uri.fromFile(new File(realPathFromUri)), "image/*");
	        }
			else
			{
				intent.setDataAndType(uri, "image/*");
			}
			
			
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 320);
			intent.putExtra("outputFormat", "JPEG");
			intent.putExtra("noFaceDetection", true); // no face detection
			// With return-data the cropped 320x320 square comes back as a Bitmap in the result's
			// "data" extra, which the 1006 branch of onActivityResult reads.
			intent.putExtra("return-data", true);//在data返回裁剪后头像

			startActivityForResult(intent, 1006);// 剪切图片返回
		} catch (Exception e) {
			// If no app handles the crop action, startActivityForResult throws; the exception is
			// only printed and the avatar stays unchanged.
			e.printStackTrace();
		}
	}
	//拍照，照片写入媒体库后返回裁剪
	void takePhoto()
	{
		try
		{
			// The camera flow only starts when external storage is mounted; otherwise a toast is
			// shown instead.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				ContentValues values = new ContentValues();
				// Inserts an empty image row so the camera has a URI to write into; the 1001
				// result is then cropped from cropUri, not from the result intent.
				cropUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
				startActivityForResult(intent, 1001);
			}
			else
			{
				Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//从图库选择图片
	void choosePhoto()
	{
		try
		{
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// The picked image's URI arrives in data.getData() under request code 1005.
			startActivityForResult(intent, 1005);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//上传图片方法
	private void uploadAvatar(String url)
	{
		// The progress dialog appears before any work, and AvatarUploadCallback handles both the
		// server response and the local failure path below.
		QrProgressDialog.showProgressDialog(this, "上传中，请稍后");
		String token = CircleUtils.getPreference( this.getApplicationContext(), "token", "");
	   	// The HTTP client gets a 60000 ms (60 s) timeout.
	   	HttpUtils httpUtils = new HttpUtils(60000);
	   	RequestParams params = new RequestParams();
	    	params.addBodyParameter("token", token);      	
		
		String SDPath = StoragePaths.imagesDir;
		
		Bitmap bitmap = avatarBitmap;
		  try
		  {
			  
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The first pass is at quality 100; while the result is over 150 KB it is redone
				// at 90, 80 and so on. Integer division means a 154,000-byte result (154000/1024 =
				// 150) already stops the loop.
				bitmap.compress(CompressFormat.JPEG, 100, baos);
				
				int options = 90; 
				while (baos.toByteArray().length / 1024 > 150) 
				{  
					baos.reset(); 
					bitmap.compress(CompressFormat.JPEG, options, baos); 
					options -= 10; 
				}

				// The same temp file in StoragePaths.imagesDir is reused for every upload, and any
				// old copy is deleted first.
				File f = new File(SDPath+"UserInforHead_temp.jpg");
				if (f.exists()) {
					f.delete();
				}
				FileOutputStream outputStream = new FileOutputStream(f);
				baos.writeTo(outputStream);
				outputStream.flush();
				outputStream.close();
				
				params.addBodyParameter("userPhoto", f,"image/*"); 
		  }
		   catch(Exception e)
		   {
		    	e.printStackTrace();
		    	// Any local error (null bitmap, file write failure) is reported through the same
		    	// callback as a network failure, and nothing is sent.
		    	new AvatarUploadCallback(this).onFailure(new HttpException(e), e.getMessage());
		    	return;
		   }
		    
		    // Asynchronous POST carrying the token and the compressed file as userPhoto.
		    httpUtils.send(HttpRequest.HttpMethod.POST,
		    		url,
		    		params,
		        new AvatarUploadCallback(this)
		        );
	}

	//返回图片method
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is RESULT_OK; a cancelled camera, gallery or crop step ends the chain here.
		if (resultCode != -1) {
			return;
		}
		// 相机返回裁剪
		if (requestCode == 1001) {
			// The camera result has no URI of its own, so the media-store URI created in takePhoto
			// is cropped.
			cropImage(cropUri);
			return;
		}
		// 图片返回裁剪
		else if (requestCode == 1005) {
			if (data != null) {
				// The picked URI is stored in cropUri as well; if data is null the flow just
				// stops.
				cropUri = data.getData();
				cropImage(cropUri);
			}
			return;
		} 
		// 裁剪返回显示
		else if (requestCode == 1006) {
			try // 这里就是返回的显示部分咯
			{
				// If the crop returned no intent, data is null, and the resulting exception is
				// caught below, so no upload happens.
				avatarBitmap = data.getParcelableExtra("data");
				avatarView.setImageBitmap(avatarBitmap);	
				
				CircleUtils.getRealPathFromUri(this, cropUri);
				
				uploadAvatar(uploadUrl);
	        	 
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}

	}
	
	@Override
	public void onClick(View v) {
		// One Intent is shared by the three navigation cases and is only filled in by them.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ib_top_back:
			this.finish();
			break;			
		case R.id.rl_person_name:
			EditDialog edit = new EditDialog(UserInfoSettingActivity.this);
			// The dialog is prefilled with the current nickname; only the positive listener acts
			// on the edited text.
			edit.builder()
					.setTitle("修改昵称")
					.setEditText(nickname)
					.setPositiveButton("确定", new NicknameEditClickListener(this) )
					.setNegativeButton("取消", new NoOpClickListenerTwo(this) ).show();
			break;
			
		case R.id.rl_person_sex:
			ChoiceDialog cdialog = new ChoiceDialog(UserInfoSettingActivity.this);
			// The dialog opens on the stored sexChoice index.
			cdialog.builder()
					.setTitle("修改性别")
					.setInitChoice(sexChoice)
					.setPositiveButton("确定", new SexSelectClickListener(this))	
					.setNegativeButton("取消", new NoOpClickListenerThree(this))
					.show();
			break;
			
		case R.id.rl_person_signature:
			EditDialog edit2 = new EditDialog(UserInfoSettingActivity.this);
			edit2.builder()
					.setTitle("修改个性签名")
					.setEditText(signature)
					.setPositiveButton("确定", new SignatureEditClickListener(this))	
					.setNegativeButton("取消", new NoOpClickListenerOne(this))
					.show();
			break;
			
		case R.id.rl_person_bir:
			// Reuses the single dialog built in onCreate instead of building a new one for each
			// tap.
			birthdayDialog.show();
			break;
			
		case R.id.rl_person_icon:
			LayoutInflater layoutCircle = (LayoutInflater)this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			popupView = layoutCircle.inflate(R.layout.picture_choice, null);
			// A new full-screen popup is inflated on every avatar tap and anchored to the bottom
			// of the start1 view.
			popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// 设置回退键退出
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Focusable together with outside-touchable also lets a tap outside the content
			// dismiss the popup.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// 出现的位置
			popupWindow.showAtLocation((View) findViewById(R.id.start1), Gravity.BOTTOM, 0, 0);
			
			TextView quxiao = (TextView) popupView.findViewById(R.id.tv_pic_cancel);
			quxiao.setOnClickListener(new DismissClickListener3(this));
			
			TextView paizhao = (TextView) popupView.findViewById(R.id.photograph);
			paizhao.setOnClickListener(new DismissAndRunFirstClickListener(this));
			
			TextView xiangce = (TextView) popupView.findViewById(R.id.picture);
			xiangce.setOnClickListener(new DismissAndRunSecondClickListener(this));		
			break;
			
		// The password, personal barcode and channel barcode rows only start their activities,
		// with no extras.
		case R.id.rl_person_pwd:
			intent.setClass(UserInfoSettingActivity.this, UserPwdActivity.class);
			startActivity(intent);
			break;
			
		case R.id.rl_person_code:
			intent.setClass(UserInfoSettingActivity.this, UserBarcodeActivity.class);
			startActivity(intent);
			break;
			
		case R.id.rl_channel_barcode:
			intent.setClass(UserInfoSettingActivity.this, ChannelBarcodeActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_logout:
			new CustomAlertDialog(this).builder(false).setTitle("提示")
			.setMsg("是否注销用户？")
			.setPositiveButton("确定", new LogoutClickListener(this))
			.setNegativeButton("取消", new NoOpClickListenerFour(this)).show();					
			break;	
		default:
			break;
		}
	}
	//生日dialog
	@Override
    protected Dialog onCreateDialog(int id) 
    {
    	try
    	{		
	    	// The ParsePosition overload returns null instead of throwing on text it cannot parse;
	    	// the null then fails at getYear and lands in the catch. For example, "1990-05-20"
	    	// gives 90+1900 = 1990, month 4 (zero-based) and day 20.
	    	ParsePosition pos = new ParsePosition(0);
			SimpleDateFormat sdate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
			Date datas = sdate.parse(birthText.getText().toString(), pos);
	    	
	    	birthYear = datas.getYear() + 1900;
	    	birthMonth = datas.getMonth();
	    	birthDay = datas.getDate();
    	}
    	catch(Exception ex)
    	{
    		// The fallback is 1 January 2000, since the month is zero-based.
    		birthYear = 2000;
        	birthMonth = 0;
        	birthDay = 1;
    		ex.printStackTrace();
    	}
    	// Kept in birthdayDialog so the birthday row can show this same instance later.
    	birthdayDialog = new BirthDatePickerDialog(this, this, dateSetListener, birthYear, birthMonth, birthDay);
        return birthdayDialog;
    }
}
