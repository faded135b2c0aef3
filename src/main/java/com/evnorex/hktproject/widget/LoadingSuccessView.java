/*
 * Draws a success mark in the theme color, as an arc that sweeps into a full circle followed by a
 * check mark drawn in two strokes. start takes the geometry from the current size and builds three
 * ValueAnimators chained in an AnimatorSet. Their update listeners write the fields that onDraw
 * reads and request a redraw. When the set finishes, stop ends the animators and, half a second
 * later, the AnimListener is told. reDraw stops everything and zeroes the geometry so the view
 * draws nothing visible.
 */
package com.evnorex.hktproject.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.utils.Utils;

/**
 * 类描述：请求加载成功动画
 */
public class LoadingSuccessView extends View {
    /**
     * Half of the shorter side, used as both x and y of the circle's center, so in a non-square
     * view the circle sits in the top-left square.
     */
    private int   center;
    /**
     * X where the check mark starts: the center moved left by a fifth of the shorter side.
     */
    private int   lineCenter;
    private int   radius;
    /**
     * Arc progress from 0 to 100 percent.
     */
    private int   progress    = 0;
    /**
     * Length of the first stroke along both axes, so it runs 45 degrees down and to the right.
     */
    private int   line1_x     = 0;
    private int   line2_x     = 0;
    private int   line2_y     = 0;
    private int   strokeWidth = Utils.dip2px(4);
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private ValueAnimator                mCircleAnim;
    private ValueAnimator                mLineLeftAnimator;
    private ValueAnimator                mLineRightAnimator;
    private AnimListener                 animListener;

    public LoadingSuccessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    public LoadingSuccessView(Context context) {
        super(context);

    }
    public LoadingSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.theme_color));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        // The arc starts at 245 degrees, and integer division gives the sweep: progress 50 draws
        // 180 degrees.
        canvas.drawArc(rectF, 245, progress * 360 / 100, false, paint);
        canvas.drawLine(lineCenter, center, lineCenter + line1_x, center + line1_x, paint);
        // The second stroke starts only once the first is longer than a third of the stroke width.
        // It begins that far back along the first stroke so the two overlap at the joint: with a
        // 12px stroke the overlap is 4px.
        if (line1_x > strokeWidth / 3) {
            canvas.drawLine(lineCenter + line1_x - strokeWidth / 3, center + line1_x - strokeWidth / 3,
                    lineCenter + line2_x, center + line2_y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight still hold the previous layout's size here, and they are 0 before
        // the first layout, which is why start measures again.
        loadingViewMeasure();
    }

    private void loadingViewMeasure() {
        int mViewWidth  = getWidth();
        int mViewHeight = getHeight();
        int mViewLength = Math.min(mViewHeight, mViewWidth);
        center = mViewLength / 2;
        lineCenter = center - mViewLength / 5;
        // The radius is shrunk by half the stroke width so the stroke stays inside the view's
        // bounds.
        radius = mViewLength / 2 - strokeWidth / 2;
    }

    public void start() {
        loadingViewMeasure();
        // Calling start while the set is running does nothing, so a running animation is never
        // restarted midway.
        if (mAnimatorSet == null || !(mAnimatorSet.isRunning())) {
            mCircleAnim = ValueAnimator.ofInt(0, 100);
            // The first stroke grows from 0 to a third of the radius, ending at offset (r/3, r/3)
            // from the check start.
            mLineLeftAnimator = ValueAnimator.ofInt(0, radius/3);
            mLineRightAnimator = ValueAnimator.ofInt(radius/3, radius);

            mCircleAnim.setDuration(500);
            mLineLeftAnimator.setDuration(250);
            mLineRightAnimator.setDuration(250);

            mCircleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });

            mLineLeftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    line1_x = (Integer) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });

            mLineRightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    line2_x = (Integer) animation.getAnimatedValue();
                    // Y is 2r/3 minus x, so the second stroke rises as it moves right. With radius
                    // 90, x runs 30 to 90 and y runs 30 to -30, so the stroke starts at the first
                    // stroke's end (30, 30).
                    line2_y = radius * 2 / 3 - (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });


            // The order is circle 500ms, then left stroke 250ms, then right stroke 250ms. A new set
            // each time, so a finished one does not replay its animators or listener.
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(mCircleAnim).before(mLineLeftAnimator);
            mAnimatorSet.play(mLineRightAnimator).after(mLineLeftAnimator);
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ends each animator so the last frame holds the fully drawn values.
                    stop();
                    // The listener is called 500 ms later, so the finished mark stays on screen
                    // before the caller reacts.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(animListener!=null) {
                                animListener.onAnimationEnd();
                            }
                        }
                    }, 500);
                }

            });
            mAnimatorSet.start();

        }
    }

    public void stop() {
        if(mCircleAnim!=null) {
            mCircleAnim.end();
        }
        if(mLineLeftAnimator!=null) {
            mLineLeftAnimator.end();
        }
        if(mLineRightAnimator!=null) {
            mLineRightAnimator.end();
        }
        // clearAnimation affects only a view Animation, not the ValueAnimators ended above.
        clearAnimation();
    }
    
    /**
     * After this, onDraw draws a zero-size arc and zero-length lines; the next start measures the
     * view again.
     */
    public void reDraw() {
        stop();
        this.center = 0;
        this.lineCenter = 0;
        this.radius = 0;
        this.line1_x = 0;
        this.line2_x = 0;
        this.line2_y = 0;
        this.progress = 0;
        invalidate();
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    public interface AnimListener{    
        void onAnimationEnd();    
    }
}
