/*
 * A toggle drawn as a rounded track with a white knob, green when on and grey when off. A click
 * flips the state, redraws and then tells the listener which way it went. Its default size is 52
 * by 30 dp, and measure specs can override that size.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.utils.Utils;

/**
 * 开关：点击时自己切换状态并通知监听
 */
public class SwitchView extends View {

    private boolean isOpened;
    private OnStateChangedListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the listener runs, so isOpened already holds the new
                // value when it is read below.
                setState(!isOpened);
                if (listener != null) {
                    if (isOpened) {
                        listener.toggleToOn();
                    } else {
                        listener.toggleToOff();
                    }
                }
            }
        });
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setState(boolean isOpened) {
        this.isOpened = isOpened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the dp default unless the spec is EXACTLY, or is AT_MOST with a
        // smaller limit.
        setMeasuredDimension(resolveSize(Utils.dp2px(getContext(), 52), widthMeasureSpec),
                resolveSize(Utils.dp2px(getContext(), 30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A radius of half the height makes both ends of the track full semicircles, and the
        // knob's centre sits one radius in from either end.
        float radius = h / 2f;
        rectF.set(0, 0, w, h);
        paint.setColor(getResources().getColor(isOpened ? R.color.green_4bdd8b : R.color.gray_disable));
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = isOpened ? w - radius : radius;
        // The knob radius is the track radius less a tenth of the height, which leaves a rim of
        // track around it: at h = 30 px the knob radius is 15 - 3 = 12 px.
        canvas.drawCircle(cx, radius, radius - h / 10f, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn();

        void toggleToOff();
    }
}
