// Stand-in for WizardPager: short-name review callbacks (a() = the model, a(key) = edit that page after review).
package com.tech.freak.wizardpager.ui;

public interface d {
    com.tech.freak.wizardpager.a.a_2 a();

    void a(String key);
}
