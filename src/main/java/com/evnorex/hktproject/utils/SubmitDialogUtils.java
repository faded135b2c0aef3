/*
 * Builds two modal dialogs from layouts: a confirm dialog with title, message and two buttons, and
 * a password-entry dialog for deleting. Each build stores the new Dialog in the dialog field,
 * which the button listeners and checkout read when clicked, so a later build on the same instance
 * redirects earlier buttons to the newer dialog. Both dialogs can be closed with Back but not by
 * touching outside. Listeners get data through the which argument: 0 from the confirm dialog, and
 * from the delete dialog the parsed password, or 0 if it is shorter than six characters.
 */
package com.evnorex.hktproject.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorex.hktproject.R;

public class SubmitDialogUtils {
    private Dialog dialog;


    public Dialog getDialog(Context mContext, String title, String content, String cancel, String submit,
                            DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onSubmit) {
        View v = initDialog(mContext);


        ((TextView) v.findViewById(R.id.dialog_layout_title)).setText(title);
        ((TextView) v.findViewById(R.id.dialog_layout_content)).setText(content);

        TextView cl = (TextView) v.findViewById(R.id.dialog_layout_cancel);
        TextView sm = (TextView) v.findViewById(R.id.dialog_layout_submit);

        cl.setText(cancel);
        sm.setText(submit);


        cl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before calling back with which = 0; a null listener only closes the
                // dialog.
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.onClick(dialog, 0);
            }
        });
        sm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onSubmit != null)
                    onSubmit.onClick(dialog, 0);
            }
        });
        return dialog;
    }

    /**
     * Must run before any findViewById in getDialog, because it creates and stores the dialog
     * those listeners dismiss.
     */
    private View initDialog(Context mContext) {
        dialog = new Dialog(mContext, R.style.resolver_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout, null);
        dialog.setContentView(v);
        return v;
    }


    // 支付删除弹窗

    public Dialog getDeleteDialog(Context mContext, String title, String cancel, String submit,
                                  DialogInterface.OnClickListener onCancel, DialogInterface.OnClickListener onSubmit) {
        View v = initDeleteDialog(mContext);

        if (!StringUtils.isNullOrEmpty(title))
            ((TextView) v.findViewById(R.id.delete_dialog_title)).setText(title);

        final EditText editText_pw = (EditText) v.findViewById(R.id.delete_dialog_password);
        // Shows the soft keyboard as soon as the dialog appears, so the password can be typed at
        // once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        TextView cl = (TextView) v.findViewById(R.id.delete_dialog_cancel);
        TextView sm = (TextView) v.findViewById(R.id.delete__dialog_submit);
        // Null or empty labels keep the layout's own text; the three-argument overload relies on
        // this by passing null for title and both labels.
        if (!StringUtils.isNullOrEmpty(cancel))
            cl.setText(cancel);
        if (!StringUtils.isNullOrEmpty(submit))
            sm.setText(submit);

        cl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onCancel != null)
                    onCancel.onClick(dialog, 0);
            }
        });
        sm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No dismiss here: checkout closes the dialog only for six or more characters, so
                // a shorter entry leaves it open and passes 0.
                String password = editText_pw.getText().toString().trim();
                if (onSubmit != null)
                    onSubmit.onClick(dialog, checkout(password));
            }
        });
        return dialog;
    }

    public Dialog getDeleteDialog(Context mContext, DialogInterface.OnClickListener onCancel,
                                  DialogInterface.OnClickListener onSubmit) {
        return getDeleteDialog(mContext, null, null, null, onCancel, onSubmit);
    }

    /**
     * For fewer than six characters, returns 0 and keeps the dialog open. Otherwise it closes the
     * dialog and returns StringUtils.parseInt of the text, so "123456" yields 123456.
     */
    private int checkout(String pw) {
        if (pw.length() < 6) {
            return 0;
        } else {
            dialog.dismiss();
            return StringUtils.parseInt(pw);
        }
    }

    private View initDeleteDialog(Context mContext) {
        dialog = new Dialog(mContext, R.style.resolver_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        View v = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog_layout, null);
        dialog.setContentView(v);
        return v;
    }
}
