/*
 * Shows a text and an underline that act as a get-code control with a 60-second countdown.
 * startTimer runs only when a CodeListener is set, its canStart returns true, and no countdown is
 * running; the view then turns gray and shows the remaining seconds. When the countdown ends or
 * stopTimer is called, the theme color returns and timerRunning is reset. The text then shows
 * either the caller's text or a default retry label.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.utils.StringUtils;

/**
 * <p>
 * TODO(获取验证码类)
 */
public class VerificationCodeView extends LinearLayout {

	private CountDownTimer timer;

	private View line;
	private TextView textView;

	private CodeListener listener;

	public boolean timerRunning = false;

	public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public VerificationCodeView(Context context) {
		// Delegates to the three-argument constructor, so initView runs exactly once whichever
		// constructor is used.
		this(context, null);
	}

	public VerificationCodeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView(final Context context) {
		View v = LayoutInflater.from(context).inflate(R.layout.view_verification_code, this, true);

		line = v.findViewById(R.id.line_verificationCode);
		textView = (TextView) v.findViewById(R.id.text_verificationCode);

		timer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long l) {
				// Shows remaining whole seconds, truncated; for example, 30999 ms shows 30.
				String str = (l / 1000) + "秒后重试";
				textView.setText(str);
			}

			@Override
			public void onFinish() {
				setBlue("获取验证码");
				timerRunning = false;
			}
		};
	}

	public void startTimer() {
		// The timerRunning check keeps repeated calls from restarting a countdown midway.
		if (listener != null && listener.canStart() && !timerRunning) {
			timer.start();
			timerRunning = true;
			setGray();
		}
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timerRunning = false;
		}
		setBlue(null);
	}
	
	public void stopTimer(String text) {
		if (timer != null) {
			timer.cancel();
			timerRunning = false;
		}
		setBlue(text);
	}

	private void setBlue(String str) {
		// Null or empty text falls back to the retry label, which is what stopTimer() with no
		// argument shows.
		if(StringUtils.isNullOrEmpty(str)){
			textView.setText("点击重试");
		}else{
			textView.setText(str);
		}
		textView.setTextColor(getResources().getColor(R.color.theme_color));
		line.setBackgroundColor(getResources().getColor(R.color.theme_color));
	}

	private void setGray() {
		textView.setTextColor(getResources().getColor(R.color.gray_a5a5a6));
		line.setBackgroundColor(getResources().getColor(R.color.gray_a5a5a6));
	}

	public boolean isTimerRunning() {
		return timerRunning;
	}

	public CodeListener getListener() {
		return listener;
	}

	public void setListener(CodeListener listener) {
		this.listener = listener;
	}

	public interface CodeListener {
		/**
		 * <p>
		 * TODO(判断是否可操作)
		 */
		public boolean canStart();
	}
}
