/*
 * Data holder for one cash-out record, filled by CashOutDetailsResult from each element of the
 * pageList array. It holds the id, time, amount, a numeric status, an error remark and a status
 * text, each with a setter and a getter.
 */
package com.evnorex.hktproject.model;

public class CashOutBean {

	private String cashout_id;
	private long cashout_time;
	/**
	 * A float here, while CashOutDataResult.CashOutData keeps the same amount as a String, so the
	 * two views of a record read it differently.
	 */
	private float cashout_money;
	/**
	 * Kept alongside cashout_status_text; nothing in this class keeps the two consistent.
	 */
	private int cashout_status;
	private String cashout_error_remark;
	private String cashout_status_text;

	public void setCashout_id(String cashout_id) {
		this.cashout_id = cashout_id;
	}

	public void setCashout_time(long cashout_time) {
		this.cashout_time = cashout_time;
	}

	public void setCashout_money(float cashout_money) {
		this.cashout_money = cashout_money;
	}

	public void setCashout_status(int cashout_status) {
		this.cashout_status = cashout_status;
	}

	public void setCashout_error_remark(String cashout_error_remark) {
		this.cashout_error_remark = cashout_error_remark;
	}

	public void setCashout_status_text(String cashout_status_text) {
		this.cashout_status_text = cashout_status_text;
	}

	public String getCashout_id() {
		return cashout_id;
	}

	public long getCashout_time() {
		return cashout_time;
	}

	public float getCashout_money() {
		return cashout_money;
	}

	public int getCashout_status() {
		return cashout_status;
	}

	public String getCashout_error_remark() {
		return cashout_error_remark;
	}

	public String getCashout_status_text() {
		return cashout_status_text;
	}
}
