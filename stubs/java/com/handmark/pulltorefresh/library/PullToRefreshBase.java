// Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical container around a refreshable view, pull from start/end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(Mode from) {
            return this == BOTH || this == from;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** Sets the last-updated line shown under the refreshing label. */
    public final class LoadingLayoutProxy {
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdated = label;
            showState();
        }
    }

    final TextView header;
    private final TextView footer;
    private final T refreshable;
    private final LoadingLayoutProxy proxy = new LoadingLayoutProxy();
    private Mode mode = Mode.PULL_FROM_START;
    private Mode current = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean scrollWhileRefreshing;
    private CharSequence lastUpdated;
    private OnRefreshListener<T> listener;
    private Mode pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = label(context);
        footer = label(context);
        refreshable = createRefreshableView(context);
        addView(header);
        addView(refreshable, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer);
    }

    protected abstract T createRefreshableView(Context context);

    private static TextView label(Context context) {
        TextView v = new TextView(context);
        v.setGravity(android.view.Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        v.setVisibility(GONE);
        return v;
    }

    public final T getRefreshableView() {
        return refreshable;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (mode.permits(Mode.PULL_FROM_START) || !mode.permits(current)) {
            current = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        }
    }

    public final Mode getMode() {
        return mode;
    }

    /** The direction of the current (or last) pull. */
    public final Mode getCurrentMode() {
        return current;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return proxy;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollWhileRefreshing = enabled;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Refreshes from the start as if pulled, calling the refresh listener. */
    public final void setRefreshing() {
        refresh(Mode.PULL_FROM_START);
    }

    /** Where a pull gesture ends once released past the threshold: refreshes from that side if the mode permits. */
    public final void onPullReleased(Mode from) {
        if (mode.permits(from)) {
            refresh(from);
        }
    }

    private void refresh(Mode from) {
        if (refreshing) {
            return;
        }
        current = from;
        refreshing = true;
        showState();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        showState();
    }

    private void showState() {
        CharSequence text = lastUpdated == null ? "Loading..." : "Loading...\n" + lastUpdated;
        header.setText(text);
        footer.setText(text);
        header.setVisibility(refreshing && current == Mode.PULL_FROM_START ? VISIBLE : GONE);
        footer.setVisibility(refreshing && current == Mode.PULL_FROM_END ? VISIBLE : GONE);
    }

    /** Follows a drag: once it pulls past the edge the view can't scroll beyond, releasing it far enough refreshes. */
    private boolean track(MotionEvent ev) {
        int action = ev.getActionMasked();
        float dy = ev.getY() - downY;
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = null;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (pulling == null && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                Mode from = dy > 0 ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
                if (mode.permits(from) && !refreshable.canScrollVertically(dy > 0 ? -1 : 1)) {
                    pulling = from;
                }
            }
        } else if (pulling != null) {
            Mode from = pulling;
            pulling = null;
            if (action == MotionEvent.ACTION_UP && Math.abs(dy) > 64 * getResources().getDisplayMetrics().density) {
                onPullReleased(from);
            }
            return true;
        }
        return pulling != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return refreshing ? !scrollWhileRefreshing : track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshing) {
            track(ev);
        }
        return true;
    }
}
