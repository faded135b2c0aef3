/*
 * Shows a titleless dialog that holds the help_dialog layout on a transparent window background,
 * 75% of BaseApplication.mScreenWidth wide. It keeps no state and attaches no listeners or
 * callbacks.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;

public class RecommendHelpDialog extends Dialog {

    public RecommendHelpDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help_dialog);
        Window dialogWindow = getWindow();
        // The colour is read through the application context, so this dialog stores no Context
        // field of its own.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(BaseApplication.getAppContext().getResources()
                .getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (BaseApplication.mScreenWidth * 0.75);
    }
}
