/*
 * Drives a WaveView with two animators. One repeats forever and slides the wave sideways. The
 * other raises the water from empty to a level worked out from money. start begins the sliding
 * only once, initWave replaces any rise that is running, and cancel stops the sliding and finishes
 * the rise.
 */
package com.evnorex.hktproject.widget;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 驱动WaveView：波形一直平移，水位按余额涨到对应高度
 */
public class WaveHelper {

    private WaveView mWaveView;
    private ValueAnimator mShiftAnimator;
    private ValueAnimator mLevelAnimator;

    public WaveHelper(WaveView waveView) {
        mWaveView = waveView;
        mShiftAnimator = ValueAnimator.ofFloat(0f, 1f);
        // The shift runs linearly from 0 to 1 every 1.5 s. A shift of 1 is a full wave length, so
        // each repeat wraps round with no jump.
        mShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mShiftAnimator.setDuration(1500);
        mShiftAnimator.setInterpolator(new LinearInterpolator());
        mShiftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
    }

    /**
     * Fills to 0.2 for no money, rising with the balance to 0.8 at 1000 yuan and above. For
     * example, 250 yuan gives 0.35.
     */
    public void initWave(float money) {
        float ratio = 0.2f + Math.min(money / 1000f, 1f) * 0.6f;
        if (mLevelAnimator != null) {
            // The running rise is cancelled so that two animators never set the level together.
            mLevelAnimator.cancel();
        }
        mLevelAnimator = ValueAnimator.ofFloat(0f, ratio);
        mLevelAnimator.setDuration(1000);
        mLevelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setWaterLevelRatio((Float) animation.getAnimatedValue());
            }
        });
        mLevelAnimator.start();
    }

    public void start() {
        // The isStarted check keeps a second call from restarting the animator, which would send
        // the shift back to 0.
        if (!mShiftAnimator.isStarted()) {
            mShiftAnimator.start();
        }
    }

    public void cancel() {
        mShiftAnimator.cancel();
        if (mLevelAnimator != null) {
            // Jumps to the target level, so the screen comes back filled.
            mLevelAnimator.end();
        }
    }
}
