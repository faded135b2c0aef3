/*
 * Draws an animated pie with up to three coloured wedges, starting at twelve o'clock and growing
 * clockwise on each frame until it covers the full circle. After that it adds a centred label and
 * a colour legend. The constructor takes the blue and red wedge sizes in degrees, and yellow
 * covers whatever is left up to 360. Each onDraw adds the step from getSweep_Inc to degree and
 * calls invalidate until degree reaches 360. The three arc methods each clip that shared running
 * angle to their own segment.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.utils.Utils;

public class ArcView extends View {
    private String text;
    private Paint mPaint;
    private RectF mBigOval;
    private static final int RED = 0xffff9933, BLUE = 0xff49b6f8, YELLOW = 0xffffff66;
    /**
     * Half the screen width. It is both the centre coordinate and the diameter of the pie: a
     * 1080-pixel screen gives width 540, an oval from 270 to 810 and centre (540, 540).
     */
    private float width = BaseApplication.mScreenWidth / 2;
    private int dp_10 = Utils.dip2px(10), dp_30 = Utils.dip2px(30),
            dp_40 = Utils.dip2px(40), dp_60 = Utils.dip2px(60),
            dp_70 = Utils.dip2px(70), dp_90 = Utils.dip2px(90);
    private float textSize;
    /**
     * Yellow appears only once degree passes blueDegree + redDegree, so if blue and red add up to
     * 360 or more, no yellow is drawn.
     */
    private float redDegree, blueDegree, degree;

    /**
     * Android measures arc angles clockwise from three o'clock, so 270 is straight up.
     */
    private float mStart = 270;

    private float SWEEP_INC = 0;

    public ArcView(Context context, String text, float blueDegree, float redDegree) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(android.graphics.Paint.Style.FILL);
        textSize = Utils.dip2px(14);
        mPaint.setTextSize(textSize);
        mBigOval = new RectF(width / 2, width / 2, width + width / 2, width + width / 2);
        this.text = text;
        this.blueDegree = blueDegree;
        this.redDegree = redDegree;
    }

    private void drawBlueArc(Canvas canvas) {
        mPaint.setColor(BLUE);
        if (degree <= blueDegree) {
            canvas.drawArc(mBigOval, mStart, degree, true, mPaint);
        } else {
            canvas.drawArc(mBigOval, mStart, blueDegree, true, mPaint);
        }
    }

    private void drawRedArc(Canvas canvas) {
        mPaint.setColor(RED);
        // Red starts where blue ends. With blue 120, red 90 and degree 150, the red arc starts at
        // 390 (the same as 30) and sweeps 30 degrees.
        if (degree > blueDegree) {
            if (degree <= blueDegree + redDegree) {
                canvas.drawArc(mBigOval, mStart + blueDegree, degree - blueDegree, true, mPaint);
            } else {
                canvas.drawArc(mBigOval, mStart + blueDegree, redDegree, true, mPaint);
            }
        }
    }

    private void drawYellowArc(Canvas canvas) {
        mPaint.setColor(YELLOW);
        if (degree > blueDegree + redDegree) {
            canvas.drawArc(mBigOval, mStart + blueDegree + redDegree, degree - blueDegree - redDegree, true, mPaint);
        }
    }

    private void drawText(Canvas canvas) {
        Rect rect = getStringRect(text);
        // This works out to width - textWidth / 2, which centres the text on the pie's vertical
        // axis; the y value puts the baseline half a text height below the centre.
        float x = (width - width / 4) + (width / 2 - rect.width()) / 2;
        float y = width + rect.height() / 2;
        mPaint.setColor(Color.BLACK);
        canvas.drawText(text, x, y, mPaint);
    }

    private void drawCircle(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        // Drawn after the arcs so the white disc covers the middle of the wedges, leaving a ring.
        canvas.drawCircle(width, width, width / 3.5f, mPaint);

    }

    private void drawRectWithText(Canvas canvas) {
        mPaint.setColor(BLUE);
        canvas.drawRect(dp_10, dp_10, dp_30, dp_30, mPaint);
        mPaint.setColor(RED);
        canvas.drawRect(dp_10, dp_40, dp_30, dp_60, mPaint);
        mPaint.setColor(YELLOW);
        canvas.drawRect(dp_10, dp_70, dp_30, dp_90, mPaint);
        mPaint.setColor(Color.BLACK);
        // This size stays on the shared mPaint, so any redraw after the first full frame measures
        // and draws the centre text at 15dp instead of the 14dp set in the constructor.
        mPaint.setTextSize(Utils.dip2px(15));
        Rect rect = getStringRect("首付占比");
        canvas.drawText("首付占比", dp_40, dp_10 + rect.height(), mPaint);
        canvas.drawText("贷款占比", dp_40, dp_40 + rect.height(), mPaint);
        canvas.drawText("利息占比", dp_40, dp_70 + rect.height(), mPaint);
    }

    /**
     * Steps run 0, 1, ... 24, then repeat 20, 20, 21, 22, 23, 24. Adding them up gives 300 after
     * 25 frames, then 320, 340 and 361, which is clamped to 360 on frame 28.
     */
    public float getSweep_Inc() {
        float sweep;
        if (SWEEP_INC <= 24) {
            sweep = SWEEP_INC;
            SWEEP_INC++;
        } else {
            SWEEP_INC -= 5;
            sweep = SWEEP_INC;
        }
        return sweep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        degree += getSweep_Inc();
        // The clamp makes the last frame exactly a full circle and lets the check below stop the
        // animation. Later redraws still add a step but are held at 360.
        if (degree >= 360) {
            degree = 360;
        }
        canvas.drawColor(Color.WHITE);
        drawBlueArc(canvas);
        drawRedArc(canvas);
        drawYellowArc(canvas);
        drawCircle(canvas);
        if (degree >= 360) {
            drawText(canvas);
            drawRectWithText(canvas);
        } else {
            // Calling invalidate from inside onDraw schedules the next frame; this loop is what
            // drives the animation.
            this.invalidate();
        }
    }

    public Rect getStringRect(String text) {
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }


}
