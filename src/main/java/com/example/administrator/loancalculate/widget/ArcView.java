/*
 * Draws a pie chart that grows into place. Each frame works out how many degrees have elapsed,
 * draws the slices of list in order up to that angle, and requests another frame until 360 is
 * reached.
 */
package com.example.administrator.loancalculate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.example.administrator.loancalculate.model.CircleBean;

import java.util.List;

/**
 * Pie of the given slices in oval, one after another from the top, growing for a second from its
 * creation until the circle is full.
 */
public class ArcView extends View {
    private Paint mPaint;
    private List<CircleBean> list;
    private RectF oval;
    /**
     * Android measures arcs clockwise from three o'clock, so 270 starts the pie at twelve o'clock.
     */
    private float mStart = 270;
    /**
     * Animation time starts when the view object is created, not when it is first drawn.
     */
    private long startTime = SystemClock.uptimeMillis();

    public ArcView(Context context, List<CircleBean> list, RectF oval) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        this.list = list;
        this.oval = oval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At 0.36 degrees per millisecond the pie fills 360 degrees in one second; after 500 ms it
        // shows 180.
        float degree = Math.min(360, (SystemClock.uptimeMillis() - startTime) * 0.36f);
        float start = 0;
        for (CircleBean bean : list) {
            if (start >= degree) {
                break;
            }
            // With slices of 90 and 270 degrees at degree 180, the first draws 90 and the second
            // draws min(270, 90) = 90.
            float sweep = Math.min(bean.getDegree(), degree - start);
            if (sweep > 0) {
                mPaint.setColor(getResources().getColor(bean.getColorRes()));
                canvas.drawArc(oval, mStart + start, sweep, true, mPaint);
            }
            // Advances by the full slice angle, so slices that sum to less than 360 leave the rest
            // of the circle empty.
            start += bean.getDegree();
        }
        if (degree < 360) {
            // Requests redraws only until the circle is full, so drawing stops after one second.
            this.invalidate();
        }
    }
}
