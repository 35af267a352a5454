package com.lantenia.circle.model;

import android.support.v4.app.Fragment;

import com.lantenia.circle.activity.RegisterActivity;
import com.lantenia.circle.fragment.RegisterInfo2Fragment;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.ReviewItem;

import java.util.ArrayList;

/**
 * The second wizard page of registration: an emergency contact, which may be left empty. Its values
 * are pushed into the static RegisterActivity.registerInfo and registerParams.
 */
public class RegsiterInfo2Page extends Page {
	public static final String KEY_ENAME1 = "eName1";

	public static final String KEY_EMOBILEPHONE1 = "eMobilePhone1";

	public static final String KEY_EPHONE1 = "ePhone1";

	public RegsiterInfo2Page(ModelCallbacks dataManagerCallbacks, String title) {
		super(dataManagerCallbacks, title);
	}

	@Override
	public Fragment createFragment() {
		return RegisterInfo2Fragment.newInstance(getKey());
	}

	@Override
	public void getReviewItems(ArrayList<ReviewItem> dest) {
		dest.add(new ReviewItem("紧急联系人", mData.getString(KEY_ENAME1), getKey(), -1));
		dest.add(new ReviewItem("联系人手机", mData.getString(KEY_EMOBILEPHONE1), getKey(), -1));
		dest.add(new ReviewItem("联系人电话", mData.getString(KEY_EPHONE1), getKey(), -1));
	}

	@Override
	public boolean isCompleted() {
		RegisterActivity.registerInfo.seteName1(mData.getString(KEY_ENAME1));
		RegisterActivity.registerParams.put(KEY_ENAME1, mData.getString(KEY_ENAME1));

		RegisterActivity.registerInfo.seteMobilePhone1(mData.getString(KEY_EMOBILEPHONE1));
		RegisterActivity.registerParams.put(KEY_EMOBILEPHONE1, mData.getString(KEY_EMOBILEPHONE1));

		RegisterActivity.registerInfo.setePhone1(mData.getString(KEY_EPHONE1));
		RegisterActivity.registerParams.put(KEY_EPHONE1, mData.getString(KEY_EPHONE1));
		return true;
	}
}
