/*
 * Callbacks a password view fires on finished input, a go-to action and animation end.
 */
package com.evnorex.hktproject.passwordView;

public interface PasswordListener {

    void onInputEnd(String s);

    void onGoto();

    void onPasswordViewAnimEnd();
}
