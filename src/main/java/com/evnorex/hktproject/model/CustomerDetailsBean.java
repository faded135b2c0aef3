/*
 * Plain data holder for one customer's detail record. It has fourteen String fields, each with a
 * matching getter and setter, and none are checked or converted. CustomerDetailsBeanResult fills
 * it by handing the whole reply data object to fastjson, which matches JSON keys to the setter
 * names. Any field whose key is absent stays null.
 */
package com.evnorex.hktproject.model;

public class CustomerDetailsBean {
	/**
	 * Field and accessor names keep the underscore form of the JSON keys. Renaming a setter stops
	 * fastjson from loading that key into it.
	 */
	private String customer_name;
	private String customer_tel;
	private String customer_sex;
	private String customer_job;
	private String customer_area;
	private String customer_think;
	private String customer_house;
	private String customer_state;
	private String customer_marry;
	private String customer_size;
	/**
	 * Price, customer_hight and income are held as text, so any arithmetic, comparison or sorting
	 * on them must parse the string first and handle null.
	 */
	private String customer_price;
	private String customer_hight;
	private String customer_income;
	/**
	 * Free-text remark returned as stored, with no trimming or length limit here.
	 */
	private String customer_remark;
	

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

	public String getCustomer_sex() {
		return customer_sex;
	}

	public void setCustomer_sex(String customer_sex) {
		this.customer_sex = customer_sex;
	}

	public String getCustomer_job() {
		return customer_job;
	}

	public void setCustomer_job(String customer_job) {
		this.customer_job = customer_job;
	}

	public String getCustomer_area() {
		return customer_area;
	}

	public void setCustomer_area(String customer_area) {
		this.customer_area = customer_area;
	}

	public String getCustomer_think() {
		return customer_think;
	}

	public void setCustomer_think(String customer_think) {
		this.customer_think = customer_think;
	}

	public String getCustomer_house() {
		return customer_house;
	}

	public void setCustomer_house(String customer_house) {
		this.customer_house = customer_house;
	}

	public String getCustomer_state() {
		return customer_state;
	}

	public void setCustomer_state(String customer_state) {
		this.customer_state = customer_state;
	}

	public String getCustomer_marry() {
		return customer_marry;
	}

	public void setCustomer_marry(String customer_marry) {
		this.customer_marry = customer_marry;
	}

	public String getCustomer_size() {
		return customer_size;
	}

	public void setCustomer_size(String customer_size) {
		this.customer_size = customer_size;
	}

	public String getCustomer_price() {
		return customer_price;
	}

	public void setCustomer_price(String customer_price) {
		this.customer_price = customer_price;
	}

	public String getCustomer_hight() {
		return customer_hight;
	}

	public void setCustomer_hight(String customer_hight) {
		this.customer_hight = customer_hight;
	}

	public String getCustomer_income() {
		return customer_income;
	}

	public void setCustomer_income(String customer_income) {
		this.customer_income = customer_income;
	}

	public String getCustomer_remark() {
		return customer_remark;
	}

	public void setCustomer_remark(String customer_remark) {
		this.customer_remark = customer_remark;
	}
	


}
