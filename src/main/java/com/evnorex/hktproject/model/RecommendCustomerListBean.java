/*
 * Besides plain customer fields, setSec turns the given remaining seconds into an absolute
 * deadline, so getSec counts down on its own as time passes. isFinish is a separate flag that
 * getSec never updates.
 */
package com.evnorex.hktproject.model;

/**
 * 推荐客户；sec 为收到时的剩余秒数，getSec 给出此刻还剩的秒数；isFinish 只在本地标记倒计时已结束
 */
public class RecommendCustomerListBean {

	private String customer_id;
	private String push_id;
	private String customer_name;
	private String customer_tel;
	/**
	 * Wall-clock milliseconds at which the countdown ends, based on System.currentTimeMillis;
	 * changing the device clock shifts what getSec reports.
	 */
	private long deadline;
	private boolean isFinish;

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getPush_id() {
		return push_id;
	}

	public void setPush_id(String push_id) {
		this.push_id = push_id;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getCustomer_tel() {
		return customer_tel;
	}

	public void setCustomer_tel(String customer_tel) {
		this.customer_tel = customer_tel;
	}

	public long getSec() {
		// Rounds down to whole seconds and never goes below 0; e.g. after setSec(90), reading 30.5
		// s later gives 59500 / 1000 = 59.
		return Math.max(0, (deadline - System.currentTimeMillis()) / 1000);
	}

	public void setSec(long sec) {
		this.deadline = System.currentTimeMillis() + sec * 1000;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setIsFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}
}
