// Stand-in for WizardPager: the callbacks a Page reports its changes to (the wizard model).
package com.tech.freak.wizardpager.model;

public interface ModelCallbacks {
    void onPageDataChanged(Page page);

    void onPageTreeChanged();
}
