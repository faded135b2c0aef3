package com.evnorex.hktproject.model;

/**
 * 一项贷款利率：rate 为年利率，rateStr 为显示的文字
 */
public class RateInfoBean {

	private float rate;
	private String rateStr;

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
}
