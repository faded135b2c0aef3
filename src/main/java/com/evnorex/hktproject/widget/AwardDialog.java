/*
 * Shows a popup with no title and a transparent background that holds a message and an amount, set
 * to 70% of the screen width, which a touch outside does not close. show() starts a two-second
 * delay, then closes the dialog and calls the optional DialogEndListener. The listener is read
 * when the delay ends, so one set after show() still gets the call.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.listener.DialogEndListener;

public class AwardDialog extends Dialog {

	private String message;
	private String money;

	private DialogEndListener dialogEndListener;

	public AwardDialog(Context context, String message, String money) {
		super(context, R.style.resolver_dialog_award);
		this.message = message;
		this.money = money;
	}

	public AwardDialog(Context context, String message, String money,DialogEndListener listener) {
		super(context, R.style.resolver_dialog_award);
		this.message = message;
		this.money = money;
		this.dialogEndListener = listener;
	}

	public DialogEndListener getDialogEndListener() {
		return dialogEndListener;
	}

	public void setDialogEndListener(DialogEndListener dialogEndListener) {
		this.dialogEndListener = dialogEndListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_award_dialog);
		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(BaseApplication
				.getAppContext().getResources()
				.getColor(android.R.color.transparent)));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (BaseApplication.mScreenWidth * 0.7);
		setCanceledOnTouchOutside(false);

		TextView tv_message = (TextView) findViewById(R.id.award_message);
		TextView tv_money = (TextView) findViewById(R.id.award_money);

		tv_message.setText(message);
		tv_money.setText(money);
	}

	@Override
	public void show() {
		super.show();
		// The no-argument Handler binds to the calling thread's Looper, so show() must be called
		// on a thread that has one, such as the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// If the dialog was already closed some other way, for example with the back key,
				// this skips both the dismiss and the listener call.
				if (isShowing()) {
					dismiss();
					if (dialogEndListener != null) {
						dialogEndListener.onShowEnd();
					}
				}
			}
		}, 2000);
	}
}
