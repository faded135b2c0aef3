/*
 * Lets a finger drag the layout's content to the right and, on release, animates it either fully
 * off the right edge or back to its start. Offsets are negative scrollX values between 0 and
 * -BaseApplication.mScreenWidth. onTouchEvent tracks the drag and its velocity, the private
 * helpers start a Scroller animation, and computeScroll steps that animation frame by frame.
 * computeScroll fires the SlideCallBack once the content rests exactly one screen width out.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.evnorex.hktproject.base.BaseApplication;

public class SlideView extends RelativeLayout {
    private VelocityTracker velocityTracker = null;
    private static final int SNAP_VELOCITY = 600;
    private Scroller mScroller;
    private SlideCallBack callBack;
    private float downX;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public interface SlideCallBack{
         void callBack();
    }

    public void setSlideCallBack(SlideCallBack slideCallBack){
        this.callBack = slideCallBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While an animation is still running, a new press goes to the parent class
                // instead of starting a new drag.
                if (!mScroller.isFinished()){
                    return super.onTouchEvent(ev);
                }
                addVelocityTracker(ev);
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                addVelocityTracker(ev);
                // The distance is positive when the finger moves left. Those moves, and drags past
                // one screen width, are ignored, so the content only ever moves right, by at most
                // mScreenWidth.
                float distance = downX - ev.getX();
                if (distance>0||distance < -BaseApplication.mScreenWidth){
                    break;
                }
                scrollTo((int)distance , 0);
                break;
            case MotionEvent.ACTION_UP:
                // A rightward fling faster than 600 px/s closes the view whatever the distance
                // dragged.
                if (getScrollVelocity()>SNAP_VELOCITY){
                    scrollRight();
                }else {
                    scrollByDistanceX();
                }
                recycleVelocityTracker();
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 滑动距离超过屏幕三分之一则右滑关闭，否则回到原位
    private void scrollByDistanceX() {
        // For example, on a 1080-pixel screen the threshold is -360, so a drag to scrollX -400
        // closes and a drag to -300 springs back.
        if (getScrollX() <= -BaseApplication.mScreenWidth / 3) {
            scrollRight();
        } else {
            scrollOriginal();
        }
    }

    // 右滑关闭
    private void scrollRight() {
        // On a 1080-pixel screen with scrollX at -300, delta is 780, so the scroll ends at -1080
        // after 780 ms.
        final int delta = (BaseApplication.mScreenWidth + getScrollX());
        // 调用startScroll方法来设置一些滚动的参数，我们在computeScroll()方法中调用scrollTo来滚动item
        mScroller.startScroll(getScrollX(), 0, -delta, 0, Math.abs(delta));
        postInvalidate();
    }

    private void scrollOriginal() {
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, Math.abs(getScrollX()));
        postInvalidate();
    }

    private void addVelocityTracker(MotionEvent event) {
        if (velocityTracker==null){
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker(){
        if (velocityTracker!=null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) velocityTracker.getXVelocity();
        return velocity;
    }


    @Override
    public void computeScroll() {
        // 调用startScroll的时候scroller.computeScrollOffset()返回true
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            // The exact equality means the callback fires only when the animation ends fully off
            // screen, never after scrollOriginal.
            if (mScroller.isFinished()&&(getScrollX()==-BaseApplication.mScreenWidth)){
                if (callBack!=null){
                    callBack.callBack();
                }
            }
        }
    }
}
