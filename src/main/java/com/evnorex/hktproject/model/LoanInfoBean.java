package com.evnorex.hktproject.model;

import java.io.Serializable;

/**
 * Carries one loan's term in years, amount, rate and down payment. It is Serializable with a fixed
 * serialVersionUID, so it can be passed in serialized form.
 */
public class LoanInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int year;
    private float loanNum;
    private float rate;
    private float downPayment;//首付
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public float getLoanNum() {
        return loanNum;
    }

    public void setLoanNum(float loanNum) {
        this.loanNum = loanNum;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * This value is derived, not stored: the term in months. For example, year 30 gives 360.
     */
    public int getMonth() {
        return year * 12;
    }

    public float getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(float downPayment) {
        this.downPayment = downPayment;
    }
}
