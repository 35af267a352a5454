/*
 * Handles the outcome of the theme publish upload. Both outcomes delete temporary JPEG files named
 * by index under the images directory, one per entry in the given list, and remove the progress
 * dialog. On success the JSON reply is parsed: error 0 shows a success toast, broadcasts a
 * refresh-theme action and finishes the activity, while any other error shows the server's
 * message.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.SubmitCircleBean;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.List;

final class UploadCallback extends RequestCallBack<String>
{
	private ThemePublishActivity activity;
	
	/**
	 * Only its size is read: it decides how many indexed temp files to delete. With 2 entries,
	 * themeupload0_temp.jpg and themeupload1_temp.jpg are removed.
	 */
	private final List imagePaths;
	
	UploadCallback(ThemePublishActivity activity, List list)
	{
		this.activity = activity;
		this.imagePaths = list;
	}

    @Override
    public final void onFailure(HttpException error, String msg)
    {
        for (int i = 0; i < imagePaths.size(); i++)
        {
            File file = new File(StoragePaths.imagesDir + "themeupload" + i + "_temp.jpg");
            
            if (file.exists())
            {
                file.delete();
            }
        }
        
        Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        QrProgressDialog.removeProgressDialog(activity);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> response)
    {
        // The dialog is removed before parsing, so the early return on an unreadable reply does
        // not leave it on screen.
        QrProgressDialog.removeProgressDialog(activity);
        
        Gson gson = new Gson();
        SubmitCircleBean result = null;
        try
        {
            // Malformed JSON is caught and leaves result null. Gson also returns null for a null
            // or empty body.
            result = gson.fromJson(response.result, SubmitCircleBean.class);
        }
        catch (JsonParseException e)
        {
            e.printStackTrace();
        }
        
        for (int i = 0; i < imagePaths.size(); i++)
        {
            File file = new File(StoragePaths.imagesDir + "themeupload" + i + "_temp.jpg");
            
            if (file.exists())
            {
                file.delete();
            }
        }
        
        // The temp files are already gone at this point, so a null result only needs a toast.
        if (result == null)
        {
            Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (result.getError() == 0)
        {
            Toast.makeText(activity, "发表成功", Toast.LENGTH_SHORT).show();
            // Broadcast before finish() so receivers registered for this action hear about the new
            // theme.
            activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_THEME"));
            activity.finish();
        }
        else
        {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    
}
