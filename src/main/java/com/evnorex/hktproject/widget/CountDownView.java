/*
 * Shows the remaining time as three grey boxes holding hours, minutes and seconds, separated by
 * colons. setMillsInFuture replaces any running CountDownTimer. Once a second, onTick formats the
 * time with initText and redraws, and onFinish calls the CountDownFinishListener. Each started
 * timer is also stored in the static timerList, which all instances share, so cancleAllTimer can
 * stop every countdown at once.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CountDownView extends View {

    private String intervalStr = ":";

    /**
     * The boxes are laid out from x = 0 in the constructor: hours from 0 to 24dp, minutes from 30
     * to 54dp, seconds from 60 to 84dp, so the content is 84dp wide and 28dp tall.
     */
    private float width = Utils.dip2px(24);
    private float height = Utils.dip2px(28);
    private float interval = Utils.dip2px(6);

    private RectF hourRect;
    private RectF minuteRect;
    private RectF secondRect;

    private Paint mPaint;

    private StringBuilder hourText;
    private StringBuilder minuteText;
    private StringBuilder secondText;

    private CountDownFinishListener listener;
    private Rect intervalRect;


    private CountDownTimer timer;

    /**
     * Static and shared across every instance. A timer leaves the list only when its own view
     * replaces it or cancleAllTimer clears the list; a timer that finishes normally stays in it.
     */
    public static List<CountDownTimer> timerList = new ArrayList<>();

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourRect = new RectF(0, 0, width, height);
        minuteRect = new RectF(hourRect.right + interval, 0, hourRect.right + interval + width, height);
        secondRect = new RectF(minuteRect.right + interval, 0, minuteRect.right + interval + width, height);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(android.graphics.Paint.Style.FILL);
        mPaint.setTextSize(Utils.dip2px(14));
        hourText = new StringBuilder("");
        minuteText = new StringBuilder("");
        secondText = new StringBuilder("");
        // The colon is measured only once, at the 14dp text size set just above.
        intervalRect = getStringRect(intervalStr);
    }

    public void setCountDownFinishListener(CountDownFinishListener _listener) {
        this.listener = _listener;
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so no listener hears about timers stopped
     * here. Each view's timer field still points at its cancelled timer until the next
     * setMillsInFuture.
     */
    public static void cancleAllTimer(){
        for (int i = 0; i < timerList.size(); i++) {
            CountDownTimer _timer = timerList.get(i);
            if(_timer != null){
                _timer.cancel();
            }
        }
        timerList.clear();
    }

    public void setMillsInFuture(long millsInFuture) {
        if (timer != null) {
            if(timerList.contains(timer)){
                timerList.remove(timer);
            }
            timer.cancel();
            timer = null;
        }
        // Zero or a negative value shows 00:00:00 without starting a timer or calling the
        // listener.
        if (millsInFuture <= 0) {
            initText(0);
            invalidate();
            return;
        }

        // Ticks come every 1000 ms. millisUntilFinished usually falls a little short of whole
        // seconds, and initText rounds down, so 59990 ms shows 00:00:59.
        timer = new CountDownTimer(millsInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                initText(millisUntilFinished);
                invalidate();
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.countDownFinish();
                }
            }
        }.start();
        timerList.add(timer);
    }

    public void initText(long millsInFuture) {
        // With 3725000 ms: 3725 s gives hours 1 ("01"), minutes 125 / 60 = 2 ("02") and seconds
        // 125 % 60 = 5 ("05"). Hours have no upper limit, so 100 hours shows "100".
        long secondsInFuture = millsInFuture / 1000;
        hourText.delete(0, hourText.length());
        hourText.append(secondsInFuture / 3600);
        if (hourText.length() == 1) {
            // StringBuilder.insert(int, int) inserts the digit as text, so "5" becomes "05".
            hourText.insert(0, 0);
        }

        minuteText.delete(0, minuteText.length());
        minuteText.append(secondsInFuture % 3600 / 60);
        if (minuteText.length() == 1) {
            minuteText.insert(0, 0);
        }

        secondText.delete(0, secondText.length());
        secondText.append(secondsInFuture % 3600 % 60);
        if (secondText.length() == 1) {
            secondText.insert(0, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colours are looked up again on every draw. Before any setMillsInFuture call the
        // texts are empty, so only the grey boxes appear.
        mPaint.setColor(BaseApplication.getAppContext().getResources().getColor(R.color.bg_gray));
        canvas.drawRect(hourRect, mPaint);
        canvas.drawRect(minuteRect, mPaint);
        canvas.drawRect(secondRect, mPaint);

        // All three numbers are placed using the bounds of the hour text, so they line up when
        // they have the same width, as two-digit values do.
        Rect rect = getStringRect(hourText.toString());
        mPaint.setColor(BaseApplication.getAppContext().getResources().getColor(R.color.text_count_down));
        canvas.drawText(hourText.toString(), hourRect.centerX() - rect.width() / 2.0f, hourRect.centerY() + rect.height() / 2.0f, mPaint);
        // The colon ends at the middle of the 6dp gap: it starts half a gap to the right of the
        // box, minus its own width.
        canvas.drawText(intervalStr, hourRect.right + interval / 2 - intervalRect.width(), hourRect.centerY() + intervalRect.height() / 2, mPaint);

        canvas.drawText(minuteText.toString(), minuteRect.centerX() - rect.width() / 2.0f, minuteRect.centerY() + rect.height() / 2.0f, mPaint);
        canvas.drawText(intervalStr, minuteRect.right + interval / 2 - intervalRect.width(), minuteRect.centerY() + intervalRect.height() / 2, mPaint);

        canvas.drawText(secondText.toString(), secondRect.centerX() - rect.width() / 2.0f, secondRect.centerY() + rect.height() / 2.0f, mPaint);
    }

    public Rect getStringRect(String text) {
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    public interface CountDownFinishListener {
        void countDownFinish();
    }
}
