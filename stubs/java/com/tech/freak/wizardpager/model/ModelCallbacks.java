// Stand-in for WizardPager: the callbacks a Page reports its changes to (the wizard model).
package com.tech.freak.wizardpager.model;

public interface ModelCallbacks extends com.tech.freak.wizardpager.a.b {
}
