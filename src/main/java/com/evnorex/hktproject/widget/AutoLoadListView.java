package com.evnorex.hktproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部自动加载更多的ListView
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    private LoadingFooter mLoadingFooter;
    private OnLoadMoreListener mOnLoadMoreListener;

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingFooter = new LoadingFooter(context);
        // Not selectable, so a tap on the footer never reaches the item click listener.
        addFooterView(mLoadingFooter.getView(), null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setState(LoadingFooter.State state) {
        mLoadingFooter.setState(state);
    }

    /**
     * Asks for more once the scroll stops with the last row in sight (the idle footer has no
     * height), only from Idle: Loading waits for the caller's reply and TheEnd means there is no
     * more.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mOnLoadMoreListener != null
                && mLoadingFooter.getState() == LoadingFooter.State.Idle
                && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()) {
            setState(LoadingFooter.State.Loading);
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
