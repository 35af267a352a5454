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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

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
        view.setMode(PullToRefreshBase.Mode.BOTH);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                calls.add(view.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END ? "more" : "reload");
            }
        });
        touch(view, MotionEvent.ACTION_DOWN, 400);
        touch(view, MotionEvent.ACTION_MOVE, 200);
        touch(view, MotionEvent.ACTION_UP, 100);
        assertEquals(Arrays.asList("more"), calls);
        assertTrue(view.isRefreshing());

        view.onPullReleased(PullToRefreshBase.Mode.PULL_FROM_END); // ignored while refreshing
        assertEquals(1, calls.size());
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        view.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // pulls from the end are off now
        view.onPullReleased(PullToRefreshBase.Mode.PULL_FROM_END);
        view.onPullReleased(PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(Arrays.asList("more", "reload"), calls);
    }

    @Test
    public void itemPositionsCountTheHeaderRow() {
        PullToRefreshListView view = new PullToRefreshListView(context);
        final List<String> data = Arrays.asList("a", "b", "c");
        view.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
