/*
 * Shows a titleless dialog on a transparent background, 80% of BaseApplication.mScreenWidth wide,
 * with a title, an optional warning line, a message and one button that closes it. The three
 * setters fill these text views. Because the views are looked up only in onCreate, callers must
 * show the dialog before calling any setter.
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

public class TipsDialog extends Dialog {

    TextView failReasonText;
    TextView textTitle;
    TextView textWarn;

    public TipsDialog(Context context) {
        super(context);
    }

    public void setContent(String failreason) {
        // A null or empty string leaves the layout's existing text unchanged.
        if (!StringUtils.isNullOrEmpty(failreason)) failReasonText.setText(failreason);
    }

    public void setWarn(String warnText) {
        if (!StringUtils.isNullOrEmpty(warnText)) {
            textWarn.setText(warnText);
            // The warning line is made visible only here, and only when a non-empty warning is
            // given.
            textWarn.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        // This String overload sets the layout's text_title view, not the window title that
        // onCreate removes.
        if (!StringUtils.isNullOrEmpty(title)) textTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tips_dialog);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(BaseApplication.getAppContext().getResources()
                .getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (BaseApplication.mScreenWidth * 0.8);

        textTitle = (TextView) findViewById(R.id.text_title);
        textWarn = (TextView) findViewById(R.id.text_warn);
        failReasonText = (TextView) findViewById(R.id.fail_reason_text);
        findViewById(R.id.btn_tips_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
