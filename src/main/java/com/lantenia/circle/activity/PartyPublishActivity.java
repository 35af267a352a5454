/*
 * Form that publishes a party in a circle: name, start and end time, address, member limit, price,
 * description and photos. Camera shots return under request code 1001, and gallery picks return
 * under a code equal to the grid slot. Each image is inserted into the index-aligned imagePaths
 * and bitmaps lists and mirrored into imageBeans, which PublishImageAdapter renders together with
 * an add-image cell. Tapping publish validates the fields, shows a progress dialog and starts
 * PartyImageUploadThread. submitParty builds a multipart POST from the form, the stored token and
 * each image recompressed to a temp JPEG, and reports the result through PartyUploadCallback.
 */
package com.lantenia.circle.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lantenia.circle.widget.DateTimePickDialog;
import com.lantenia.circle.widget.QrProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PartyPublishActivity extends BaseActivity implements View.OnClickListener{

    //head
    private ImageButton backButton;
    private TextView titleView;
    private TextView publishView;
    private Context context;

    //form
    private EditText nameEdit;
    private TextView startTimeView;
    private TextView endTimeView;
    private EditText addrEdit;
    private EditText maxNumEdit;
    private EditText priceEdit;
    private EditText contentEdit;


    //photo
    View pickerView;
    PopupWindow popupWindow;
    private GridView gridView;
    /**
     * Grid slot for the next image. pickPicture uses it as the gallery request code, and addImage
     * uses it as the insert position in both lists.
     */
    int currentIndex;
    PublishImageAdapter imageAdapter;
    /**
     * MediaStore row created by takePhoto for the camera to write into. It is read back when
     * result 1001 arrives, because that result's Intent is not used.
     */
    Uri photoUri;
    /**
     * imagePaths and bitmaps stay index-aligned, since addImage inserts into both at the same
     * currentIndex. imageBeans is rebuilt from imagePaths each time.
     */
    List<String> imagePaths=new ArrayList<String>();
    List<AddImageBean> imageBeans=new ArrayList<AddImageBean>();
    List<Bitmap> bitmaps=new ArrayList<Bitmap>();
    /**
     * Set to false when addImage appends an add-image bean and to true when it does not;
     * imageAdapter.hasAddButton is kept equal to it.
     */
    Boolean addButtonShown=false;
    private int circleId;

    /**
     * Publish endpoint address; submitParty takes its URL as a parameter rather than reading this
     * field.
     */
    String submitUrl="https://api.example/index.php/Service/service/submitCircleParty";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_party_publish);
        context=this;

        //头部数据
        backButton=(ImageButton)findViewById(R.id.ib_top_back);
        backButton.setOnClickListener(this);
        publishView=(TextView)findViewById(R.id.tv_top_message);
        publishView.setOnClickListener(this);
        titleView=(TextView)findViewById(R.id.tv_top_title);
        titleView.setText("发布活动");

        //表单数据
        nameEdit=(EditText)findViewById(R.id.et_partyName);
        addrEdit=(EditText)findViewById(R.id.et_partyAddr);
        priceEdit=(EditText)findViewById(R.id.et_party_price);
        maxNumEdit=(EditText)findViewById(R.id.et_party_maxNum);
        contentEdit=(EditText)findViewById(R.id.et_party_content);

        startTimeView=(TextView)findViewById(R.id.tv_partyStartTime);
        endTimeView=(TextView)findViewById(R.id.tv_partyEndTime);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);


        //图片数据
        gridView = (GridView) findViewById(R.id.gridview);
        // adapterClickListener is declared further down, but as a field initialiser it runs at
        // construction, so it is already non-null here.
        imageAdapter= new PublishImageAdapter(this,imageBeans,bitmaps,0,adapterClickListener);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new PartyPublishItemClickListener(this));
        circleId=getIntent().getIntExtra("circleId",0);
        // The grid starts with a single add-image entry of type 1 in mode 0; addImage switches the
        // adapter to mode 1 once a real image exists.
        imageBeans.add(new AddImageBean("添加图片", 1));
        imageAdapter.mode=0;
        imageAdapter.setData(imageBeans, bitmaps);
    }

    private View.OnClickListener adapterClickListener =new PartyPublishTagClickListener(this);

    private void addImage(Uri uri){
        // The bitmap stays null if loading throws, and the null is still inserted so both lists
        // keep the same length.
        String imagePath= CircleUtils.getImagePath(this,uri);
        Bitmap bitmap = null;
        try {
            bitmap = CircleUtils.loadBitmap(context, imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inserting rather than setting shifts later images up one slot. Example: with two images
        // and currentIndex 1, the new one becomes index 1 and the old index 1 moves to 2.
        imagePaths.add(currentIndex,imagePath);
        bitmaps.add(currentIndex,bitmap);
        imageAdapter.mode=1;

        // Every entry rebuilt from imagePaths is type 0; only the branch below can add a type-1
        // add-image entry.
        imageBeans.clear();
        for(int i=0;i<imagePaths.size();i++){
            imageBeans.add(new AddImageBean(imagePaths.get(i), 0));
        }
        // An add cell is appended only when getCount equals currentIndex+1 and currentIndex is at
        // most 4. A pick into slot 5 therefore never gets one, which caps the grid at six images.
        if(imageAdapter.getCount()==currentIndex+1 && currentIndex<=4){
            addButtonShown=false;
            imageAdapter.hasAddButton=addButtonShown;
            imageBeans.add(new AddImageBean("添加图片", 1));
        }else {
            addButtonShown=true;
            imageAdapter.hasAddButton=addButtonShown;
        }
        imageAdapter.setData(imageBeans, bitmaps);
    }

    /**
     * Asks before removing the image at index. The dialog cannot be closed by an outside touch, so
     * the user must choose an option.
     */
    static void showRemoveImageDialog(PartyPublishActivity activity, int index){
        new CustomAlertDialog(activity).builder(false).setTitle("是否移除该图片")
                .setPositiveButton("是", new PartyImageRemoveListener(activity, index))
                .setNegativeButton("否", new PartyPublishNoopListener(activity))
                .setCanceledOnTouchOutside(false).show();
    }

    // hides the keyboard and shows the camera / gallery chooser at the bottom
    static void showImagePicker(PartyPublishActivity activity){
        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // A new chooser view and popup are made on every call and replace any earlier pickerView
        // and popupWindow. The keyboard call above requires a focused view, or getWindowToken
        // throws.
        activity.pickerView=((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.picture_choice, null);
        activity.popupWindow=new PopupWindow(activity.pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set along with focusable and outside-touchable, because
        // PopupWindow on older platform versions needs one before outside touches and back can
        // close it.
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        activity.popupWindow.setFocusable(true);
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.showAtLocation((View) activity.findViewById(R.id.start), Gravity.BOTTOM, 0, 0);
        ((TextView)activity.pickerView.findViewById(R.id.tv_pic_cancel)).setOnClickListener(new PartyPublishCancelListener(activity));
        ((TextView)activity.pickerView.findViewById(R.id.photograph)).setOnClickListener(new PartyPublishDismissListener(activity));
        ((TextView)activity.pickerView.findViewById(R.id.picture)).setOnClickListener(new PartyPublishSubmitListener(activity));
    }

    static void takePhoto(PartyPublishActivity activity){
        // Only runs with mounted external storage. An empty MediaStore image row is inserted first
        // so the camera writes its output to that URI.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values=new ContentValues();
            activity.photoUri=activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
            activity.startActivityForResult(intent, 1001);
        }else{
            Toast.makeText(activity,"内存卡不存在",Toast.LENGTH_LONG).show();
        }
    }

    // the request code is the grid slot the picked image goes to
    static void pickPicture(PartyPublishActivity activity){
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, activity.currentIndex);
    }

    /**
     * Uses the imagePaths argument, which shadows the field, for the description tags, the
     * imageCount value and the files attached.
     */
    public final void submitParty( String url,List<String> imagePaths){

        // An absent token is sent as the empty string.
        String token= CircleUtils.getPreferenceString(getApplicationContext(), "token","");
        // 60 * 1000 = 60000 ms, passed to HttpUtils as its connection timeout.
        HttpUtils httpUtils=new HttpUtils(60*1000);
        String content=contentEdit.getText().toString();
        // Appends one numbered tag per image to the description, counting from 1. Example: two
        // images add <图片1><图片2>, matching the partyPhoto1 and partyPhoto2 fields below.
        for(int i=1;i<=imagePaths.size();i++){
            String imageTag="<图片"+i+">";
            content+=imageTag;
        }

        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("token",token);
        requestParams.addBodyParameter("circleId",circleId+"");
        requestParams.addBodyParameter("partyName",nameEdit.getText().toString());
        requestParams.addBodyParameter("partyContent",content);
        requestParams.addBodyParameter("partyAddr",addrEdit.getText().toString());
        requestParams.addBodyParameter("partyStartTime",startTimeView.getText().toString());
        requestParams.addBodyParameter("partyEndTime",endTimeView.getText().toString());
        requestParams.addBodyParameter("regMaxNum",maxNumEdit.getText().toString());
        requestParams.addBodyParameter("regPrice",priceEdit.getText().toString());
        // The form collects no location, so both coordinates are sent as empty strings.
        requestParams.addBodyParameter("gpsLat","");
        requestParams.addBodyParameter("gpsLng","");
        // The count is sent as decimal text; 0 is valid, and then no photo fields follow.
        requestParams.addBodyParameter("imageCount",imagePaths.size()+"");

        try {
            for(int i=0;i<imagePaths.size();i++){

                // Each image is reloaded from its path rather than taken from the bitmaps list. If
                // loading throws or yields null, compress fails and control goes to the catch
                // below.
                Bitmap bitmap = CircleUtils.loadBitmap(context, imagePaths.get(i));
                ByteArrayOutputStream baost=new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG,100,baost);
                int options = 90;
                // After a first encode at quality 100, the image is re-encoded at 90, 80 and so on
                // until size/1024 is at most 150. Quality 10 is the last try, so an image still
                // larger is uploaded at that size. Example: 400 KB at 100 retries at 90; if that
                // gives 120 KB the loop stops.
                while ( baost.toByteArray().length / 1024>150) {
                    baost.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baost);
                    if(options==10)break;
                    options -= 10;
                }
                // Temp names depend only on the index, so each submit reuses the same files; any
                // existing one is deleted before writing.
                File file=new File(StoragePaths.imagesDir + "partyupload"+i+"_temp.jpg");
                if(file.exists()){
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(file);
                baost.writeTo(fos);
                fos.flush();
                fos.close();
                // Field names count from 1, matching the tags appended to the content.
                requestParams.addBodyParameter("partyPhoto"+(i+1), file, "image/*");
            }

        }catch(Exception e){
            e.printStackTrace();
            final HttpException error = new HttpException(e);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new PartyUploadCallback(PartyPublishActivity.this, imagePaths).onFailure(error, error.getMessage());
                }
            });
            return;
        }

        // xUtils send runs the request asynchronously and calls PartyUploadCallback with the
        // result; the callback also gets imagePaths.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new PartyUploadCallback(this,imagePaths));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed results are ignored for every request code.
        if(resultCode==RESULT_OK){

            if(requestCode==1001){

                // The camera result carries no usable data here, so the image is read from the
                // photoUri that takePhoto created.
                addImage(photoUri);

            }else if(requestCode==1003){

                if(data!=null){
                    Bundle extras=data.getExtras();
                    if(extras!=null){
                        // Result 1003 puts the bitmap from the result's data extra straight into
                        // the cell at currentIndex, without changing imagePaths, bitmaps or
                        // imageBeans.
                        Bitmap croppedBitmap=(Bitmap)extras.getParcelable("data");
                        ((ImageView)((LinearLayout)gridView.getChildAt(currentIndex)).findViewById(R.id.theme_img))
                                .setImageBitmap(croppedBitmap);
                    }
                }

            }else{

                // The loop only tests requestCode against 0 to 5. A null result Intent returns
                // from the whole method.
                for(int i=0;i<6;i++){
                    if(requestCode==i) {



                        if(data==null)return ;
                        Uri uri=data.getData();
                        addImage(uri);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.ib_top_back:
                finish();
                break;
            case R.id.tv_top_message:
                // Checks run in order and stop at the first failure with a toast; nothing is sent
                // unless all pass.
                try{
                    if(TextUtils.isEmpty(nameEdit.getText().toString())){
                        Toast.makeText(this,"活动名称不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(startTimeView.getText().toString())){
                        Toast.makeText(this,"活动开始时间不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(endTimeView.getText().toString())){
                        Toast.makeText(this,"活动结束时间不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(addrEdit.getText().toString())){
                        Toast.makeText(this,"活动地点不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(maxNumEdit.getText().toString())){
                        Toast.makeText(this,"人数限制不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // parseInt throws on text such as 1.5 or a value beyond int range. The catch
                    // below then returns without a toast.
                    if(Integer.parseInt(maxNumEdit.getText().toString())<=0){
                        Toast.makeText(this,"人数限制应大于0",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(TextUtils.isEmpty(contentEdit.getText().toString())){
                        Toast.makeText(this,"活动介绍不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Both times must match yyyy-MM-dd HH:mm, or parse throws into the same silent
                    // catch.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date startDate = df.parse(startTimeView.getText().toString());
                    Date endDate = df.parse(endTimeView.getText().toString());
                    // Equal start and end times pass; only a start strictly later than the end is
                    // rejected.
                    if(startDate.getTime()>endDate.getTime()){
                        Toast.makeText(this,"活动结束时间不能早于开始时间",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    return;
                }

                // The dialog is shown before the upload thread starts, so it is visible for the
                // whole background work.
                QrProgressDialog.showProgressDialog(this, "发送中，请稍后");
                new PartyImageUploadThread(this).start();
                break;
            case R.id.tv_partyStartTime:
                // The dialog is seeded with the view's current text and given the view itself to
                // fill. Focus then moves to that view.
                DateTimePickDialog dialog=new DateTimePickDialog(this,startTimeView.getText().toString());
                dialog.dateTimePicKDialog(startTimeView);
                startTimeView.setFocusable(true);
                startTimeView.setFocusableInTouchMode(true);
                startTimeView.requestFocus();
                break;
            case R.id.tv_partyEndTime:
                DateTimePickDialog dialog2=new DateTimePickDialog(this,endTimeView.getText().toString());
                dialog2.dateTimePicKDialog(endTimeView);
                endTimeView.setFocusable(true);
                endTimeView.setFocusableInTouchMode(true);
                endTimeView.requestFocus();
                break;
            default:
                break;
        }
    }
}
