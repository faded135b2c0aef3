/*
 * Holds one filed customer's contact fields, filing time and an empty-status flag, with either a
 * list of push entries or an info text. All values are stored as given. The choice between list
 * and text is left to the code that reads filing_empty_status.
 */
package com.evnorex.hktproject.model;

import java.util.List;

/**
 * 报备客户；customer_filing_time 为秒。filing_empty_status 为 1 时显示 customer_push_list，
 * 否则显示 filing_empty_info
 */
public class CustomerReportBean {

	private String customer_id;
	private String customer_name;
	private String customer_tel;
	/**
	 * To use this with Date or other millisecond APIs, multiply by 1000; e.g. 1 becomes 1000 ms.
	 */
	private long customer_filing_time;
	private int filing_empty_status;
	private String filing_empty_info;
	/**
	 * The getter returns this list itself, not a copy, so changes made through it show up here; it
	 * stays null until set.
	 */
	private List<CustomerReportPushBean> customer_push_list;

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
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

	public long getCustomer_filing_time() {
		return customer_filing_time;
	}

	public void setCustomer_filing_time(long customer_filing_time) {
		this.customer_filing_time = customer_filing_time;
	}

	public int getFiling_empty_status() {
		return filing_empty_status;
	}

	public void setFiling_empty_status(int filing_empty_status) {
		this.filing_empty_status = filing_empty_status;
	}

	public String getFiling_empty_info() {
		return filing_empty_info;
	}

	public void setFiling_empty_info(String filing_empty_info) {
		this.filing_empty_info = filing_empty_info;
	}

	public List<CustomerReportPushBean> getCustomer_push_list() {
		return customer_push_list;
	}

	public void setCustomer_push_list(List<CustomerReportPushBean> customer_push_list) {
		this.customer_push_list = customer_push_list;
	}
}
