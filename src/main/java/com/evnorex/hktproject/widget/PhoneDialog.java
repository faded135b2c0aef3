/*
 * A dialog with no title that shows a phone number and, when the call button is pressed, starts a
 * call for it. Either button then closes the dialog. setText stores the number for onClick and
 * shows it in the text view that onCreate finds.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evnorex.hktproject.R;

/**
 * 显示电话号码，确认后拨打
 */
public class PhoneDialog extends Dialog implements View.OnClickListener {

    private TextView phoneText;
    private String phone;

    public PhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_phone_dialog);
        phoneText = (TextView) findViewById(R.id.phone_dialog_number);
        findViewById(R.id.phone_dialog_call).setOnClickListener(this);
        findViewById(R.id.phone_dialog_cancel).setOnClickListener(this);
    }

    /**
     * The views exist once the dialog has been shown, so call this after show().
     */
    public void setText(String phone) {
        this.phone = phone;
        phoneText.setText(phone);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.phone_dialog_call) {
            // ACTION_CALL dials the tel: URI straight away instead of opening the dialer, so the
            // app needs the call permission.
            getContext().startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
        // Both buttons reach this line, so cancel only closes the dialog.
        dismiss();
    }
}
