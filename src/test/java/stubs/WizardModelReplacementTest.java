// Tests of the wizard stand-in (stubs/java/com/tech): page data changes reach the model's listeners; pages gate by completion.
package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tech.freak.wizardpager.model.AbstractWizardModel;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.PageList;
import com.tech.freak.wizardpager.model.ReviewItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WizardModelReplacementTest {
    static class NamePage extends Page {
        NamePage(ModelCallbacks callbacks, String title) {
            super(callbacks, title);
        }

        @Override
        public Fragment createFragment() {
            return new Fragment();
        }

        @Override
        public void getReviewItems(ArrayList<ReviewItem> dest) {
            dest.add(new ReviewItem("name", mData.getString("name"), getKey(), -1));
        }

        @Override
        public boolean isCompleted() {
            return mData.getString("name") != null;
        }
    }

    @Test
    public void pageChangesReachListenersAndSavedDataComesBack() {
        AbstractWizardModel model = new AbstractWizardModel(RuntimeEnvironment.getApplication()) {
            @Override
            protected PageList onNewRootPageList() {
                return new PageList(new NamePage(this, "one"), new NamePage(this, "two"));
            }
        };
        final List<Page> changed = new ArrayList<Page>();
        model.registerListener(new ModelCallbacks() {
            @Override
            public void onPageDataChanged(Page page) {
                changed.add(page);
            }

            @Override
            public void onPageTreeChanged() {
            }
        });
        Page one = model.findByKey("one");
        assertEquals(2, model.getCurrentPageSequence().size());
        assertTrue(one.isRequired());
        assertFalse(one.isCompleted());

        one.getData().putString("name", "Li");
        one.notifyDataChanged();
        assertSame(one, changed.get(0));
        assertTrue(one.isCompleted());

        Bundle saved = model.save();
        one.getData().clear();
        model.load(saved);
        assertEquals("Li", one.getData().getString("name"));
    }
}
