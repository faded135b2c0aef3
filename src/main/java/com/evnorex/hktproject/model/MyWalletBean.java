/*
 * Holds the wallet's freeze and bindBank flags and its cashOuted and nowFund amounts.
 * MyWalletResult maps them from a reply's data object by property name.
 */
package com.evnorex.hktproject.model;

public class MyWalletBean {
    private boolean freeze;
    private boolean bindBank;
    private float cashOuted;
    private float nowFund;
    /**
     * The boolean getters use the is- prefix, so the matching property names are "freeze" and
     * "bindBank".
     */
    public boolean isFreeze() {
        return freeze;
    }
    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }
    public boolean isBindBank() {
        return bindBank;
    }
    public void setBindBank(boolean bindBank) {
        this.bindBank = bindBank;
    }
    public float getCashOuted() {
        return cashOuted;
    }
    public void setCashOuted(float cashOuted) {
        this.cashOuted = cashOuted;
    }
    public float getNowFund() {
        return nowFund;
    }
    public void setNowFund(float nowFund) {
        this.nowFund = nowFund;
    }

    /**
     * The empty constructor lets the bean be created first and filled through the setters
     * afterwards.
     */
    public MyWalletBean() {
        super();
    }

    public MyWalletBean(boolean freeze, boolean bindBank, float cashOuted, float nowFund) {
        super();
        this.freeze = freeze;
        this.bindBank = bindBank;
        this.cashOuted = cashOuted;
        this.nowFund = nowFund;
    }

}
