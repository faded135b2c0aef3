package com.evnorex.hktproject.passwordView;

interface PasswordViewListener {

    /**
     * set the input type of the password
     *
     * @param inputType the type of the input
     */
    void setPasswordType(PasswordType inputType);

    /**
     * @return the password
     */
    String getPassWord();

    /**
     * clear the password
     */
    void clearPassword();

    /**
     * if the input type is {@link PasswordType#TEXTVISIBLE}, set the visibility of the password.
     *
     * @param isVisible the visibility
     */
    void setPasswordVisibility(boolean isVisible);

    /**
     * change the password visibility automatic
     */
    void togglePasswordVisibility();

    /**
     * set a listener to listener the change of password
     *
     * @param listener the listener
     */
    void setOnPasswordChangedListener(PasswordView.OnPasswordChangedListener listener);

    /**
     * set the password programmed
     *
     * @param str add the password to the view
     */
    void setPassword(String str);
}
