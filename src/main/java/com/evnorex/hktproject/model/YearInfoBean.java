/*
 * Plain holder that pairs a year number with its text form; nothing here keeps the two in step, so
 * callers set both.
 */
package com.evnorex.hktproject.model;

/**
 * 年份信息
 *
 */
public class YearInfoBean {
    private int numOfYear;
    private String strOfYear;

    public int getNumOfYear() {
        return numOfYear;
    }

    public void setNumOfYear(int numOfYear) {
        this.numOfYear = numOfYear;
    }

    public String getStrOfYear() {
        return strOfYear;
    }

    public void setStrOfYear(String strOfYear) {
        this.strOfYear = strOfYear;
    }
}
