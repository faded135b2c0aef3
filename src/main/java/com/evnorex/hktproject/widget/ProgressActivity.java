/*
 * Switches a RelativeLayout between its own children and an empty-data message. The message view
 * is inflated and added on the first showEmpty call and reused after that. Every other child
 * counts as content, and each method hides one side while showing the other.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnorex.hktproject.R;

/**
 * 内容/空数据两种状态的布局：布局里的子View是内容，空数据时换成提示
 */
public class ProgressActivity extends RelativeLayout {

    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyDesc;

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Works before showEmpty has ever run, while the empty view is still null.
     */
    public void showContent() {
        setContentVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
        showEmpty(null, "暂无数据", "");
    }

    public void showEmpty(Drawable drawable, String title, String desc) {
        if (emptyView == null) {
            // Inflated against this layout without attaching it, so its RelativeLayout parameters
            // apply; it is then added once by hand.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.widget_progress_empty, this, false);
            emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
            emptyTitle = (TextView) emptyView.findViewById(R.id.empty_title);
            emptyDesc = (TextView) emptyView.findViewById(R.id.empty_desc);
            addView(emptyView);
        }
        setContentVisibility(View.GONE);
        emptyImage.setImageDrawable(drawable);
        // A null drawable hides the image so that it takes up no space.
        emptyImage.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        emptyTitle.setText(title);
        emptyDesc.setText(desc);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != emptyView) {
                child.setVisibility(visibility);
            }
        }
    }
}
