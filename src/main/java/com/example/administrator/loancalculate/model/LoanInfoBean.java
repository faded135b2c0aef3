/*
 * Carries one loan's term in years, amount in yuan and rate between activities as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order: year, amount, rate.
 */
package com.example.administrator.loancalculate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One loan: amount in yuan, term in years and its rate.
 */
public class LoanInfoBean implements Parcelable {
    private int year;
    private float loanNum;
    private RateInfoBean rateInfoBean;

    public LoanInfoBean() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Derived on each call rather than stored; 20 years gives 240 months.
     */
    public int getMonth() {
        return year * 12;
    }

    public float getLoanNum() {
        return loanNum;
    }

    public void setLoanNum(float loanNum) {
        this.loanNum = loanNum;
    }

    public RateInfoBean getRateInfoBean() {
        return rateInfoBean;
    }

    public void setRateInfoBean(RateInfoBean rateInfoBean) {
        this.rateInfoBean = rateInfoBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(year);
        dest.writeFloat(loanNum);
        // The nested rate is written together with its class name, so CREATOR can rebuild it by
        // that class.
        dest.writeParcelable(rateInfoBean, flags);
    }

    public static final Creator<LoanInfoBean> CREATOR = new Creator<LoanInfoBean>() {
        @Override
        public LoanInfoBean createFromParcel(Parcel source) {
            LoanInfoBean bean = new LoanInfoBean();
            bean.year = source.readInt();
            bean.loanNum = source.readFloat();
            // RateInfoBean's class loader is passed so readParcelable can find that class's
            // CREATOR.
            bean.rateInfoBean = source.readParcelable(RateInfoBean.class.getClassLoader());
            return bean;
        }

        @Override
        public LoanInfoBean[] newArray(int size) {
            return new LoanInfoBean[size];
        }
    };
}
