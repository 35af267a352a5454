// Stand-in for WizardPager: short name of the model callbacks a wizard listener receives.
package com.tech.freak.wizardpager.a;

public interface b {
    void onPageDataChanged(c page);

    void onPageTreeChanged();
}
