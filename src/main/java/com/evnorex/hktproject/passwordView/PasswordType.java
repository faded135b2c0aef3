package com.evnorex.hktproject.passwordView;

/**
 * 输入类型
 * @see #NUMBER &nbsp;  &nbsp;  &nbsp;  &nbsp;  &nbsp;   &nbsp;     数字
 * @see #TEXT  &nbsp;  &nbsp;  &nbsp;  &nbsp;  &nbsp;  &nbsp;  &nbsp;    文字
 * @see #TEXTVISIBLE &nbsp;  &nbsp; &nbsp; &nbsp;  &nbsp;  &nbsp; &nbsp;   文字可见
 * @see #TEXTWEB &nbsp;  &nbsp;  &nbsp;  &nbsp;  &nbsp;  &nbsp; &nbsp;  &nbsp;    web输入
 */
public enum PasswordType {
    NUMBER, TEXT, TEXTVISIBLE, TEXTWEB
}
