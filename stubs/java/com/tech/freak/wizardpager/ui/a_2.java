// Stand-in for WizardPager: short-name page callbacks (b(key) finds the page); bridges to PageFragmentCallbacks.
package com.tech.freak.wizardpager.ui;

import com.tech.freak.wizardpager.model.Page;

public interface a_2 extends PageFragmentCallbacks {
    com.tech.freak.wizardpager.a.c b(String key);

    @Override
    default Page onGetPage(String key) {
        return (Page) b(key);
    }
}
