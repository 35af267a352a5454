/*
 * Defines the first step of a wizardpager registration flow: it makes the step's fragment, lists
 * its answers for review and judges whether the step is complete. Values live in the page's mData
 * under the KEY_ constants. Once the required values are present, isCompleted copies them into
 * RegisterActivity's static registerInfo and registerParams, so that shared state changes only
 * when this check runs.
 */
package com.lantenia.circle.model;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lantenia.circle.activity.RegisterActivity;
import com.lantenia.circle.fragment.RegisterInfo1Fragment;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.ReviewItem;

import java.util.ArrayList;

public class RegsiterInfo1Page extends Page {
	/**
	 * These key strings also serve as the registerParams names, so changing one changes the name
	 * stored there.
	 */
	public static final String	KEY_MOBILEPHONE		= "mobilePhone";

	public static final String	KEY_USERNAME			= "userName";

	public static final String	KEY_IDCARD				= "idCard";

	public static final String	KEY_ADDRESS				= "address";

	public static final String	KEY_REFEREE				= "referee";

	public static final String	KEY_REFEREE_CODE	= "refereeCode";

	public RegsiterInfo1Page(ModelCallbacks dataManagerCallbacks, String title) {
		super(dataManagerCallbacks, title);
	}

	@Override
	public Fragment createFragment() {
		return RegisterInfo1Fragment.newInstance(getKey());
	}

	@Override
	public void getReviewItems(ArrayList<ReviewItem> dest) {
		// Five review rows are added; refereeCode is copied in isCompleted but has no review row.
		dest.add(new ReviewItem("*手机号码", mData.getString(KEY_MOBILEPHONE), getKey(), -1));
		dest.add(new ReviewItem("*用户姓名", mData.getString(KEY_USERNAME), getKey(), -1));
		dest.add(new ReviewItem("*身份证号", mData.getString(KEY_IDCARD), getKey(), -1));
		dest.add(new ReviewItem("详细地址", mData.getString(KEY_ADDRESS), getKey(), -1));
		dest.add(new ReviewItem("推荐人", mData.getString(KEY_REFEREE), getKey(), -1));
	}

	@Override
	public boolean isCompleted() {
		// Only user name and ID card are required. If either is null or empty, the method returns
		// false before copying anything, leaving the static state unchanged.
		if( TextUtils.isEmpty(mData.getString(KEY_USERNAME)) ){
			return false;
		}
		if( TextUtils.isEmpty(mData.getString(KEY_IDCARD)) ){
			return false;
		}

		// Each value goes to both the model and the param map under the same key, and optional
		// values may be copied as null.
		RegisterActivity.registerInfo.setMobilePhone(mData.getString(KEY_MOBILEPHONE));
		RegisterActivity.registerParams.put(KEY_MOBILEPHONE, mData.getString(KEY_MOBILEPHONE));
		
		RegisterActivity.registerInfo.setUserName(mData.getString(KEY_USERNAME));
		RegisterActivity.registerParams.put(KEY_USERNAME, mData.getString(KEY_USERNAME));
		
		RegisterActivity.registerInfo.setIdCard(mData.getString(KEY_IDCARD));
		RegisterActivity.registerParams.put(KEY_IDCARD, mData.getString(KEY_IDCARD));
		
		RegisterActivity.registerInfo.setAddress(mData.getString(KEY_ADDRESS));
		RegisterActivity.registerParams.put(KEY_ADDRESS, mData.getString(KEY_ADDRESS));
		
		RegisterActivity.registerInfo.setReferee(mData.getString(KEY_REFEREE));
		RegisterActivity.registerParams.put(KEY_REFEREE, mData.getString(KEY_REFEREE));
		
		RegisterActivity.registerInfo.setRefereeCode(mData.getString(KEY_REFEREE_CODE));
		RegisterActivity.registerParams.put(KEY_REFEREE_CODE, mData.getString(KEY_REFEREE_CODE));
		
		return true;
	}

}
