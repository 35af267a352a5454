// Stand-in for WizardPager: short name of a wizard page as the activity sees it (implemented by model.Page).
package com.tech.freak.wizardpager.a;

import android.support.v4.app.Fragment;

public interface c {
    String getKey();

    boolean isRequired();

    boolean isCompleted();

    Fragment createFragment();
}
