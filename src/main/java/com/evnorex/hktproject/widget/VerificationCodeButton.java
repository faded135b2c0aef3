/*
 * A button for requesting a verification code that runs a 60-second countdown. A click asks
 * VerificationCodeListener.isStart; if it returns true, the button shows a requesting label and
 * disables itself. The caller then calls startTimer to count down or cancleTimer to restore the
 * button. When the countdown ends, the button is re-enabled and the listener's
 * clearVerificationCode is called.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.evnorex.hktproject.listener.VerificationCodeListener;

/**
 *
 * 获取验证码按钮
 */
public class VerificationCodeButton extends Button implements View.OnClickListener {
    private int clickAbleRes, clickUnableRes;
    private VerificationCodeListener listener;
    /**
     * Declared before timer so that its 60000 ms value is already set when the timer's field
     * initializer runs.
     */
    private long delayMillis = 1000 * 60;
    private CountDownTimer timer = new CountDownTimer(delayMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated; for example, 42500 ms shows 42.
            String str = "验证码(" + millisUntilFinished / 1000 + ")";
            setText(str);
        }

        @Override
        public void onFinish() {
            setClickable(true);
            // Zero means no color was set, so the background is left alone.
            if (clickAbleRes != 0) {
                setBackgroundColor(clickAbleRes);
            }
            setText("验证码");
            if (listener != null) {
                listener.clearVerificationCode();
            }
        }
    };

    public VerificationCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setVerificationCodeListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    public void setClickAlbleRes(int res) {
        clickAbleRes = res;
    }

    public void setClickUnAlbleRes(int res) {
        clickUnableRes = res;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (listener.isStart()) {
                setText("正在请求");
                setClickable(false);
            }
        }
    }

    public void startTimer() {
        timer.start();
        if (clickUnableRes != 0) {
            setBackgroundColor(clickUnableRes);
        }
    }
    
    public void cancleTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (clickAbleRes != 0) {
            setBackgroundColor(clickAbleRes);
        }
        setClickable(true);
        setText("验证码");
    }
}
