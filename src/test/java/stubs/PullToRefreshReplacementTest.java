// Tests of the pull-to-refresh stand-in (stubs/java/com/handmark): pull from the end, refresh completion, header row positions.
package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.k;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshReplacementTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<String>();

    private static void touch(View v, int action, float y) {
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void pullFromEndLoadsMoreUntilRefreshCompletes() {
        final PullToRefreshScrollView view = new PullToRefreshScrollView(context);
        view.a(h.BOTH);
        view.a(new k<ScrollView>() {
            @Override
            public void onRefresh(e<ScrollView> refreshView) {
                calls.add(view.g() == h.PULL_FROM_END ? "more" : "reload");
            }
        });
        touch(view, MotionEvent.ACTION_DOWN, 400);
        touch(view, MotionEvent.ACTION_MOVE, 200);
        touch(view, MotionEvent.ACTION_UP, 100);
        assertEquals(Arrays.asList("more"), calls);
        assertTrue(view.isRefreshing());

        view.onPullReleased(h.PULL_FROM_END); // ignored while refreshing
        assertEquals(1, calls.size());
        view.p();
        assertFalse(view.isRefreshing());

        view.a(h.PULL_FROM_START); // pulls from the end are off now
        view.onPullReleased(h.PULL_FROM_END);
        view.onPullReleased(h.PULL_FROM_START);
        assertEquals(Arrays.asList("more", "reload"), calls);
    }

    @Test
    public void itemPositionsCountTheHeaderRow() {
        PullToRefreshListView view = new PullToRefreshListView(context);
        final List<String> data = Arrays.asList("a", "b", "c");
        view.a(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data));
        view.a(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                calls.add(data.get(position - 1));
            }
        });
        ListView list = view.getRefreshableView();
        assertEquals(4, list.getCount());
        assertEquals("b", list.getItemAtPosition(2));
        list.performItemClick(null, 2, list.getItemIdAtPosition(2));
        assertEquals(Arrays.asList("b"), calls);
    }
}
