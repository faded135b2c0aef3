/*
 * Draws water inside a circle: a filled sine curve whose height follows the level ratio and whose
 * phase follows the shift ratio, clipped to the circle, with a ring drawn round it when a border
 * is set. The setters only store a value and invalidate, so an animator that calls them on every
 * frame makes the view redraw.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evnorex.hktproject.R;

/**
 * 圆形水波：水位按比例填充，波形可平移
 */
public class WaveView extends View {

    /**
     * The wave height from the mean level to the crest, as a share of the view height: at h = 200
     * px it is 10 px.
     */
    private static final float AMPLITUDE_RATIO = 0.05f;

    private float mWaterLevelRatio = 0.5f;
    private float mWaveShiftRatio = 0f;
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mCirclePath = new Path();
    private Path mWavePath = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mWavePaint.setColor(getResources().getColor(R.color.theme_color));
        mWavePaint.setAlpha(0x50);
        // Clipping to a path is done in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    /**
     * 0 is empty, 1 is full.
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = waterLevelRatio;
        invalidate();
    }

    /**
     * Moves the wave along by this part of one wave length, 0 to 1.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float border = mBorderPaint.getStrokeWidth();
        // The border width is taken off the radius so that the ring fits inside the view. A border
        // of half the view or more leaves nothing to draw.
        float radius = Math.min(w, h) / 2f - border;
        if (radius <= 0) {
            return;
        }
        canvas.save();
        mCirclePath.reset();
        mCirclePath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.clipPath(mCirclePath);
        drawWave(canvas, w, h);
        canvas.restore();
        if (border > 0) {
            // A stroke is centred on its circle, so drawing at radius plus half the width puts the
            // ring's inner edge on the edge of the water.
            canvas.drawCircle(w / 2f, h / 2f, radius + border / 2f, mBorderPaint);
        }
    }

    private void drawWave(Canvas canvas, int w, int h) {
        // Screen y grows downward, so the level is measured from the top: a ratio of 0.3 at h =
        // 200 puts the mean line at y = 140.
        float level = h * (1 - mWaterLevelRatio);
        float amplitude = h * AMPLITUDE_RATIO;
        mWavePath.reset();
        mWavePath.moveTo(0, h);
        // Points are placed every 4 px, and x / w runs through one full sine period across the
        // width. The path starts and ends at the bottom corners so that the water below the curve
        // is filled.
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * ((float) x / w + mWaveShiftRatio);
            mWavePath.lineTo(x, level + amplitude * (float) Math.sin(angle));
        }
        mWavePath.lineTo(w, h);
        mWavePath.close();
        canvas.drawPath(mWavePath, mWavePaint);
    }
}
