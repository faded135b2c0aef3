/*
 * Shows an adapter's items as three overlapping cards: the current one full size in the middle,
 * and its neighbours shrunk, faded and shifted to each side. setAdapter builds the three card
 * views once. refreshCards then rebinds them to the positions around mTopPosition. A swipe past
 * the touch slop moves mTopPosition by one and rebinds. onMeasure and onLayout centre every card
 * and push the side ones out with translationX.
 */
package com.evnorex.hktproject.imagecoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 卡片式覆盖流：中间一张在最上面，两边各露出一张；左右滑动切换
 */
public class CoverFlowView extends ViewGroup {

    private static final float CARD_WIDTH_RATIO = 0.6f;
    private static final float SIDE_SCALE = 0.8f;
    /**
     * E.g. a 600 px card is moved 360 px to the left or right.
     */
    private static final float SIDE_OFFSET_RATIO = 0.6f;
    private static final float SIDE_ALPHA = 0.6f;

    private ICoverFlowAdapter mAdapter;
    private int mTopPosition;
    /** Cards for the left, right and top positions; the top one is added last so it draws on top. */
    private View[] mCards = new View[3];
    /**
     * Position offset from mTopPosition for each mCards slot, in the same order.
     */
    private static final int[] OFFSETS = {-1, 1, 0};
    private float mDownX;
    private int mTouchSlop;

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ICoverFlowAdapter adapter) {
        mAdapter = adapter;
        mTopPosition = 0;
        removeAllViews();
        // All slots start as views for position 0 and get their real positions in refreshCards;
        // with an empty adapter they stay null and nothing is added.
        for (int i = 0; i < mCards.length; i++) {
            mCards[i] = adapter.getCount() > 0 ? adapter.getView(0, null, this) : null;
            if (mCards[i] != null) {
                addView(mCards[i]);
            }
        }
        refreshCards();
    }

    public int getTopViewPosition() {
        return mTopPosition;
    }

    private void refreshCards() {
        for (int i = 0; i < mCards.length; i++) {
            View card = mCards[i];
            if (card == null) {
                continue;
            }
            // E.g. at mTopPosition 0 the left slot asks for position -1 and is hidden, so the
            // first item has nothing on its left.
            int position = mTopPosition + OFFSETS[i];
            if (position < 0 || position >= mAdapter.getCount()) {
                card.setVisibility(View.INVISIBLE);
                continue;
            }
            card.setVisibility(View.VISIBLE);
            mAdapter.getData(card, position);
            float scale = OFFSETS[i] == 0 ? 1f : SIDE_SCALE;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setAlpha(OFFSETS[i] == 0 ? 1f : SIDE_ALPHA);
        }
        // Rebound cards may change size, so measuring and layout run again.
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down event is what lets the matching up event reach this
                // method.
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // Only the net travel from down to up counts; e.g. with a 24 px slop, a lift 50 px
                // left of the start gives dx -50 and shows the next item, while 20 px does
                // nothing.
                float dx = event.getX() - mDownX;
                // A swipe to the left brings the card on the right to the top, and the reverse.
                if (dx < -mTouchSlop && mAdapter != null && mTopPosition < mAdapter.getCount() - 1) {
                    mTopPosition++;
                    refreshCards();
                } else if (dx > mTouchSlop && mTopPosition > 0) {
                    mTopPosition--;
                    refreshCards();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cardWidthSpec = MeasureSpec.makeMeasureSpec((int) (width * CARD_WIDTH_RATIO), MeasureSpec.EXACTLY);
        boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        // Cards keep their own height, at most the view's when that is fixed.
        int cardHeightSpec = exactHeight
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cardWidthSpec, cardHeightSpec);
            // The tallest card sets the height when it isn't fixed, e.g. 320 from cards of 300,
            // 320 and 300 px.
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, exactHeight ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < mCards.length; i++) {
            View card = mCards[i];
            if (card == null) {
                continue;
            }
            int cardWidth = card.getMeasuredWidth();
            // All cards share one centred frame and only translationX tells them apart; e.g. in a
            // 1000 px view a 600 px card spans 200 to 800, and the right one is drawn 360 px
            // further right.
            int left = (width - cardWidth) / 2;
            int top = (height - card.getMeasuredHeight()) / 2;
            card.layout(left, top, left + cardWidth, top + card.getMeasuredHeight());
            card.setTranslationX(OFFSETS[i] * cardWidth * SIDE_OFFSET_RATIO);
        }
    }
}
