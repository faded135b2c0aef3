/*
 * Shows a dialog in the phone_dialog style, 80% of BaseApplication.mScreenWidth wide, with two
 * choices. A tap reports a numeric code to the SelectCallback set through setCallback, and then
 * the dialog closes.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;

public class SelectSexDialog extends Dialog implements View.OnClickListener {
    public SelectSexDialog(Context context) {
        super(context, R.style.phone_dialog);
    }
    SelectCallback callback;

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sex_dialog);
        Window window=getWindow();
        WindowManager.LayoutParams lp= window.getAttributes();
        lp.width= (int) (BaseApplication.mScreenWidth*0.8);
        // Written back to the window so that the width change takes effect.
        window.setAttributes(lp);
        findViewById(R.id.text_man).setOnClickListener(this);
        findViewById(R.id.text_women).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // text_man reports 1 and text_women reports 2, and no other value is ever passed, so
        // callers must interpret these two codes.
        switch (v.getId()) {
            case R.id.text_man:
                if (callback!=null){
                    callback.callback(1);
                }
                break;
            case R.id.text_women:
                if (callback!=null){
                    callback.callback(2);
                }
                break;
        }
        // Reached on either tap, whether or not a callback is set.
        dismiss();
    }


    public interface SelectCallback {
        void callback(int sex);
    }
}
