/*
 * Builds the list footer from a layout and switches it among three states, each with its own mix
 * of spinner and message. The state is stored next to the views so that a list can ask which state
 * is showing before it starts another load.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnorex.hktproject.R;

/**
 * 列表底部的加载状态
 */
public class LoadingFooter {

    private View mLoadingFooter;
    private ProgressBar mProgress;
    private TextView mText;
    private State mState = State.Idle;

    public enum State {
        Idle, TheEnd, Loading
    }

    public LoadingFooter(Context context) {
        // Inflated with no parent, so the root's layout parameters are not applied until a list
        // adds the view.
        mLoadingFooter = LayoutInflater.from(context).inflate(R.layout.widget_loading_footer, null);
        mProgress = (ProgressBar) mLoadingFooter.findViewById(R.id.loading_footer_progress);
        mText = (TextView) mLoadingFooter.findViewById(R.id.loading_footer_text);
        setState(State.Idle);
    }

    public View getView() {
        return mLoadingFooter;
    }

    public State getState() {
        return mState;
    }

    /**
     * The field is written before the views change, and Idle has no case of its own, so it is
     * handled by default.
     */
    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mProgress.setVisibility(View.VISIBLE);
                mText.setVisibility(View.VISIBLE);
                mText.setText("正在加载...");
                break;
            case TheEnd:
                mProgress.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mText.setText("没有更多了");
                break;
            default:
                // Idle shows nothing, so the footer takes no height.
                mProgress.setVisibility(View.GONE);
                mText.setVisibility(View.GONE);
                break;
        }
    }
}
