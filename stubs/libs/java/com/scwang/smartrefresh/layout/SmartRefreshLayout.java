// Stand-in for SmartRefreshLayout 1.x (not served): a container of one content view; a vertical drag
// past a threshold, down while the content is at its top or up while it is at its end, calls the
// refresh or load-more listener. The content follows the finger and slides back on release.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shows no header or footer views: only the content moves, at half the finger's travel, and a
 * release past 60dp calls the listener; the library instead drags out header and footer views that
 * show the refresh state and stay open until finishRefresh or finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int DRAG_NONE = 0, DRAG_REFRESH = 1, DRAG_LOAD = -1;

    private final int touchSlop;
    private final int threshold;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downX, downY;
    private int drag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Calls the refresh listener at once, with no animation; the library first animates the
        // header open before it reports the refresh.
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        // Likewise calls the load-more listener at once, with no footer animation.
        if (!enableLoadMore || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private View content() {
        return getChildCount() == 0 ? null : getChildAt(0);
    }

    /** Whether the view, or a descendant under (x, y) in its coordinates, can still scroll in the direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft();
                float cy = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight() && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Records a press, then on a move past the slop picks a pull direction the content allows. */
    private void track(MotionEvent ev, View content) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            drag = DRAG_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == DRAG_NONE) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                float x = ev.getX() - content.getLeft();
                float y = ev.getY() - content.getTop();
                if (dy > 0 && enableRefresh && !canScroll(content, -1, x, y)) {
                    drag = DRAG_REFRESH;
                } else if (dy < 0 && enableLoadMore && !canScroll(content, 1, x, y)) {
                    drag = DRAG_LOAD;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return false;
        }
        track(ev, content);
        return drag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return super.onTouchEvent(ev);
        }
        track(ev, content);
        if (drag == DRAG_NONE) {
            return ev.getActionMasked() != MotionEvent.ACTION_DOWN || enableRefresh || enableLoadMore;
        }
        float dy = ev.getY() - downY;
        float offset = (drag == DRAG_REFRESH ? Math.max(0, dy) : Math.min(0, dy)) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.animate().translationY(0).setDuration(200).start();
                boolean past = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= threshold;
                int released = drag;
                drag = DRAG_NONE;
                if (past && released == DRAG_REFRESH) {
                    autoRefresh();
                } else if (past && released == DRAG_LOAD) {
                    autoLoadMore();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
