package com.example.administrator.loancalculate.model;

/**
 * One slice of the pie: its angle and a colour resource id.
 */
public class CircleBean {
    private float degree;
    private int colorRes;

    public CircleBean(float degree, int colorRes) {
        this.degree = degree;
        this.colorRes = colorRes;
    }

    public float getDegree() {
        return degree;
    }

    public int getColorRes() {
        return colorRes;
    }
}
