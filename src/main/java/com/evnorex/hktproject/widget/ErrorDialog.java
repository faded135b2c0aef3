/*
 * Shows an error dialog with no title bar on a transparent window background, displaying a message
 * and two actions. Retry only closes the dialog. The forget action first calls the optional
 * listener's onForget and then closes. The message and listener come from the constructor or
 * setters, and the message is copied into its TextView only in onCreate.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;

public class ErrorDialog extends Dialog {

    private String    title;
    private ErrorDialogListener listener;

    public ErrorDialog(Context context) {
        // Starts with an empty message and no listener; both can be set later through setTitle and
        // setListener.
        this(context, "", null);
    }

    public ErrorDialog(Context context, String titleString, ErrorDialogListener errorDialogListener) {
        super(context, R.style.resolver_dialog);
        this.title = titleString;
        this.listener = errorDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can no longer be requested
        // once content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_error_dialog);
        Window dialogWindow = this.getWindow();
        // A transparent window background lets the layout's own shape and color form the visible
        // dialog.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(BaseApplication.getAppContext().getResources()
                                                                             .getColor(android.R.color.transparent)));
        // Touches outside the dialog do not close it, so it ends only through one of the two
        // actions, or Back, which this setting does not block.
        setCanceledOnTouchOutside(false);

        TextView tv_title  = (TextView) findViewById(R.id.title_error);
        TextView tv_retry  = (TextView) findViewById(R.id.retry_error);
        TextView tv_forget = (TextView) findViewById(R.id.forget_pw_error);

        tv_title.setText(title);

        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorDialog.this.dismiss();
            }
        });

        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss and may be null, in which case the action just
                // closes the dialog.
                if (listener != null) {
                    listener.onForget();
                }
                ErrorDialog.this.dismiss();
            }
        });
    }

    /**
     * Takes a String, so String calls land here instead of Dialog.setTitle(CharSequence). It only
     * stores the text, which reaches the view on the next onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public interface ErrorDialogListener {
        void onForget();
    }

    public void setListener(ErrorDialogListener listener) {
        this.listener = listener;
    }
}
