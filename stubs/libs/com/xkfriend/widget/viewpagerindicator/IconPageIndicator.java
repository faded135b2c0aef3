// Stand-in for the ViewPagerIndicator fork: one dot a page of a ViewPager, the current one white.
package com.xkfriend.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class IconPageIndicator extends HorizontalScrollView {
    private final LinearLayout mDots;
    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mDots = new LinearLayout(context);
        mDots.setGravity(Gravity.CENTER_VERTICAL);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mListener);
        }
        mViewPager = view;
        view.addOnPageChangeListener(mListener);
        mDots.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // With no adapter this throws NullPointerException; the library throws
        // IllegalStateException first.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            mDots.addView(new View(getContext()), lp);
        }
        select(view.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Draws plain dots, white for the current page; the library's IconPageIndicator shows
            // each page's icon from an IconPagerAdapter instead.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            mDots.getChildAt(i).setBackground(dot);
        }
    }
}
