// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry here serves: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Pull-down refresh and pull-up load-more around one content child (from XML or addView).
 * <p>
 * The pull-down is the support SwipeRefreshLayout's: the content is moved inside one, and when its
 * gesture (direct drag or nested scroll from a RecyclerView/NestedScrollView at the top) ends far
 * enough down, onRefresh runs at once, within the dispatch of the finger-up event.
 * <p>
 * Load-more: a drag that ends at least two touch slops above where it started, with the content
 * unable to scroll further down, runs onLoadMore within the dispatch of the finger-up event. If the
 * content cannot scroll at all (it does not fill the layout), this needs
 * setEnableLoadMoreWhenContentNotFull(true). Load-more also needs setEnableLoadMore (default true),
 * a load-more listener, and no refresh or load-more running. A "正在加载..." bar shows at the
 * bottom until finishLoadMore.
 * <p>
 * The content is the first scrolling view (RecyclerView scrolling vertically, NestedScrollView,
 * ScrollView, list, WebView) found breadth-first in the child, or the child itself.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final SwipeRefreshLayout mSwipe;
    private final TextView mFooter;
    private final int mLoadMoreDistance;
    private View mContent;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private boolean mTracking;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadMoreDistance = 2 * ViewConfiguration.get(context).getScaledTouchSlop();

        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setColorSchemeColors(Color.parseColor("#15A162"));
        mSwipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                View target = findScrollTarget();
                return target != null && target.canScrollVertically(-1);
            }
        });
        super.addView(mSwipe, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mFooter = new TextView(context);
        mFooter.setText("正在加载...");
        mFooter.setTextColor(Color.parseColor("#666666"));
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setBackgroundColor(Color.parseColor("#F5F5F5"));
        mFooter.setVisibility(GONE);
        int footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics());
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
    }

    /**
     * Every child given by the layout file or by code is content: it goes inside the
     * SwipeRefreshLayout, which draws the pull-down spinner over it.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mContent == null) {
            mContent = child;
        }
        mSwipe.addView(child, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTracking = true;
            mDownY = ev.getY();
        }
        boolean swipeWasRefreshing = mSwipe.isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        // The SwipeRefreshLayout turns refreshing on when its pull-down ends past the trigger.
        if (!swipeWasRefreshing && mSwipe.isRefreshing() && !mRefreshing) {
            startRefresh();
        }
        if (action == MotionEvent.ACTION_UP && mTracking) {
            mTracking = false;
            if (mDownY - ev.getY() > mLoadMoreDistance && canLoadMoreNow()) {
                startLoadMore();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mTracking = false;
        }
        return handled;
    }

    /** Keeps the gesture coming to this layout even when no child takes the touch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mSwipe.setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        mFooter.setVisibility(GONE);
        mSwipe.setEnabled(true);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    private void startRefresh() {
        // State first: the listener may finish the refresh before it returns.
        mRefreshing = true;
        if (!mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(true);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadMore() {
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mFooter.bringToFront();
        // No pull-down while loading.
        mSwipe.setEnabled(false);
        mLoadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMoreNow() {
        if (!mEnableLoadMore || mRefreshing || mLoading || mLoadMoreListener == null) {
            return false;
        }
        View target = findScrollTarget();
        if (target == null) {
            return mEnableLoadMoreWhenContentNotFull;
        }
        if (target.canScrollVertically(1)) {
            return false;
        }
        if (!target.canScrollVertically(-1)) {
            // Neither way: the content does not fill the layout.
            return mEnableLoadMoreWhenContentNotFull;
        }
        return true;
    }

    private View findScrollTarget() {
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (scrollsVertically(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContent;
    }

    private static boolean scrollsVertically(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            return manager != null && manager.canScrollVertically();
        }
        return view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView;
    }
}
