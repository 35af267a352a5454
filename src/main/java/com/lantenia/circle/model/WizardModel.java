package com.lantenia.circle.model;

import android.content.Context;

import com.tech.freak.wizardpager.model.AbstractWizardModel;
import com.tech.freak.wizardpager.model.PageList;

/**
 * The registration wizard's pages: the user's details, then the emergency contact.
 */
public class WizardModel extends AbstractWizardModel {

	public WizardModel(Context context) {
		super(context);
	}

	@Override
	protected PageList onNewRootPageList() {
		return new PageList(new RegsiterInfo1Page(this, "基本信息"), new RegsiterInfo2Page(this, "紧急联系人"));
	}
}
