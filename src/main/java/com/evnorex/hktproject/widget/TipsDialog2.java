/*
 * Shows a two-button confirmation dialog. The content text comes from the constructor or from
 * setContent. The cancel button only dismisses, while the confirm button calls
 * TipsClickListener.onSure and then dismisses. The views exist only after onCreate, which runs
 * when the dialog is first shown.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.utils.StringUtils;

/**
 * 2种按钮提示框
 * <p>
 */
public class TipsDialog2 extends Dialog {

	private TextView tvContent;
	private String content;
	private TipsClickListener clickListener;

	public TipsDialog2(Context context) {
		super(context);
	}

	public TipsDialog2(Context context, String contentString, TipsClickListener listener) {
		super(context);
		content = contentString;
		clickListener = listener;
	}

	/**
	 * Works only after onCreate has run, because tvContent is assigned there and is null before
	 * that.
	 */
	public void setContent(String content) {
		tvContent.setText(content);
	}

	public void setClickListener(TipsClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.tips_dialog2);

		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(BaseApplication.getAppContext().getResources()
				.getColor(R.color.transparent)));

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The width is 80% of BaseApplication.mScreenWidth, truncated; for example, 1080 px gives
		// 864.
		lp.width = (int) (BaseApplication.mScreenWidth * 0.8);

		tvContent = (TextView) findViewById(R.id.tv_tips_dialog2_content);
		// A null or empty constructor string leaves the layout's own text in place.
		if (!StringUtils.isNullOrEmpty(content)) {
			tvContent.setText(content);
		}
		findViewById(R.id.tv_tips_dialog_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.tv_tips_dialog_sure).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is optional, and the dialog dismisses either way, after onSure
				// returns.
				if (clickListener != null) {
					clickListener.onSure();
				}
				dismiss();
			}
		});
	}

	public interface TipsClickListener {
		public void onSure();
	}
}
