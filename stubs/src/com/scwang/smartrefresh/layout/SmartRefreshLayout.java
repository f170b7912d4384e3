// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a pull-to-refresh container of one
// content child. Pulling the content down at its top starts a refresh, pulling it up at its end starts a
// load-more (unless there is no more data); the listener is called and the state holds until finish*.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    private final int touchSlop, triggerDistance;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public boolean isRefreshing() { return refreshing; }

    public boolean isLoading() { return loading; }

    public boolean isNoMoreData() { return noMoreData; }

    /** Starts a refresh now (as a pull-down would): calls the refresh listener. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        noMoreData = false;
        // The listener runs inside this call, before it returns, whereas SmartRefreshLayout calls
        // onRefresh only after its header has animated into view.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    private void startLoadMore() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) return;
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout finishRefresh() { refreshing = false; return this; }

    @Override
    public RefreshLayout finishLoadMore() { loading = false; return this; }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() { refreshing = false; noMoreData = true; return this; }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() { loading = false; noMoreData = true; return this; }

    private View content() { return getChildCount() > 0 ? getChildAt(0) : null; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        return dy > touchSlop && !c.canScrollVertically(-1) || dy < -touchSlop && !c.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null) return false;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: downY = ev.getY(); return true;
            case MotionEvent.ACTION_MOVE: c.setTranslationY(dy / 2); return true;
            case MotionEvent.ACTION_UP:
                c.setTranslationY(0);
                if (dy > triggerDistance) autoRefresh();
                else if (dy < -triggerDistance) startLoadMore();
                return true;
            case MotionEvent.ACTION_CANCEL: c.setTranslationY(0); return true;
        }
        return false;
    }
}
