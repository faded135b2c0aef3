/*
 * Shows a titleless dialog on a transparent window background, 80% of BaseApplication.mScreenWidth
 * wide, with three buttons. A tap on any of them becomes one call on the
 * RecommendClientDialogCallBack given through setCallBack, and then the dialog closes itself. The
 * callback can be set or replaced at any time before a tap, because onClick reads the field only
 * when a button is pressed.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;

public class RecommendClientDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept from the constructor so that onCreate can resolve the transparent colour resource.
     */
    private Context context;
    private RecommendClientDialogCallBack callback;

    public void setCallBack(RecommendClientDialogCallBack _callback) {
        this.callback = _callback;
    }

    public RecommendClientDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.recommend_client_dialog);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080-pixel mScreenWidth gives a width of 864.
        lp.width = (int) (BaseApplication.mScreenWidth * 0.8);
        findViewById(R.id.follow_btn).setOnClickListener(this);
        findViewById(R.id.invaild_btn).setOnClickListener(this);
        findViewById(R.id.conflict_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_btn:
                if (callback != null) callback.followBtnClick();
                break;
            case R.id.conflict_btn:
                if (callback != null) callback.conflictBtnClick();
                break;
            case R.id.invaild_btn:
                if (callback != null) callback.invaildBtnClick();
                break;
        }
        // Runs after every tap, so the dialog closes even when no callback has been set.
        dismiss();
    }

    public interface RecommendClientDialogCallBack {

        void followBtnClick();

        void conflictBtnClick();

        void invaildBtnClick();

    }

}
