/*
 * A rate with its display label, which can be copied and passed in a Parcel. The parcel carries
 * the rate and then the label, the same order CREATOR reads them back.
 */
package com.example.administrator.loancalculate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One rate of the rate list: the annual rate in percent (4.9) and its label.
 */
public class RateInfoBean implements Parcelable {
    /**
     * SelectActivity compares this value with == to find the current rate, so copies and parcels
     * must keep the exact float.
     */
    private float rate;
    private String rateStr;

    public RateInfoBean() {
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }

    /**
     * Returns a separate object, so a loan can change its rate without altering a shared list
     * entry. The label String is shared, which is fine because Strings cannot change.
     */
    public RateInfoBean copy() {
        RateInfoBean bean = new RateInfoBean();
        bean.setRate(rate);
        bean.setRateStr(rateStr);
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(rate);
        dest.writeString(rateStr);
    }

    public static final Creator<RateInfoBean> CREATOR = new Creator<RateInfoBean>() {
        @Override
        public RateInfoBean createFromParcel(Parcel source) {
            RateInfoBean bean = new RateInfoBean();
            bean.rate = source.readFloat();
            bean.rateStr = source.readString();
            return bean;
        }

        @Override
        public RateInfoBean[] newArray(int size) {
            return new RateInfoBean[size];
        }
    };
}
