/*
 * Holds five fee amounts and a total as plain floats that can be passed in a Parcel. totalTax is
 * stored as it is given to setTotalTax and is never summed from the other fields. Whoever fills
 * the bean sets each value, and the parcel keeps all six in field order.
 */
package com.example.administrator.loancalculate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Taxes and fees of a new house purchase, in yuan; totalTax is the sum of the five parts.
 */
public class TaxationExpensesBean implements Parcelable {
    private float deedTax;//契税
    private float stampTax;//印花税
    private float notarialFees;//公证费
    private float commissionFees;//委托办理费用
    private float poundage;//买卖手续费
    /**
     * Independent of the five fields above: setting them does not update it, and it must be set on
     * its own.
     */
    private float totalTax;

    public TaxationExpensesBean() {
    }

    public float getDeedTax() {
        return deedTax;
    }

    public void setDeedTax(float deedTax) {
        this.deedTax = deedTax;
    }

    public float getStampTax() {
        return stampTax;
    }

    public void setStampTax(float stampTax) {
        this.stampTax = stampTax;
    }

    public float getNotarialFees() {
        return notarialFees;
    }

    public void setNotarialFees(float notarialFees) {
        this.notarialFees = notarialFees;
    }

    public float getCommissionFees() {
        return commissionFees;
    }

    public void setCommissionFees(float commissionFees) {
        this.commissionFees = commissionFees;
    }

    public float getPoundage() {
        return poundage;
    }

    public void setPoundage(float poundage) {
        this.poundage = poundage;
    }

    public float getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(float totalTax) {
        this.totalTax = totalTax;
    }

    /**
     * Returns 0 because only floats are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six floats in field order. createFromParcel reads them back in this same order,
        // so adding a field means changing both methods the same way.
        dest.writeFloat(deedTax);
        dest.writeFloat(stampTax);
        dest.writeFloat(notarialFees);
        dest.writeFloat(commissionFees);
        dest.writeFloat(poundage);
        dest.writeFloat(totalTax);
    }

    public static final Creator<TaxationExpensesBean> CREATOR = new Creator<TaxationExpensesBean>() {
        @Override
        public TaxationExpensesBean createFromParcel(Parcel source) {
            // Assigns the fields directly in the order they were written, so a reordering in
            // either method would swap values silently.
            TaxationExpensesBean bean = new TaxationExpensesBean();
            bean.deedTax = source.readFloat();
            bean.stampTax = source.readFloat();
            bean.notarialFees = source.readFloat();
            bean.commissionFees = source.readFloat();
            bean.poundage = source.readFloat();
            bean.totalTax = source.readFloat();
            return bean;
        }

        @Override
        public TaxationExpensesBean[] newArray(int size) {
            return new TaxationExpensesBean[size];
        }
    };
}
