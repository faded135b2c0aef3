/*
 * Switches an EditText between showing its text in plain form and masking it as a password.
 */
package com.evnorex.hktproject.utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * 兼容器。
 */
public class EditTextCompact {
    /**设置密码是否显示*/
    public static void setPassWord(EditText etPd, boolean flag) {
        if (flag) {
            etPd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor at the end of the existing text after the display mode changes.
        etPd.setSelection(etPd.getText().toString().length());
    }
}
