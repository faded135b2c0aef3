/*
 * Serializable holder for one customer's details. Every field is a String with a matching getter
 * and setter, so no value is checked or converted on the way in or out.
 */
package com.evnorex.hktproject.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes a default one from the class shape. Adding,
 * removing or retyping fields changes it, and an instance serialized before such a change fails to
 * deserialize after it.
 */
public class ClientInfoBean implements Serializable {

	/**
	 * Stored as text, so leading zeros and symbols in a phone number are kept exactly as given.
	 */
	private String customer_tel;
	private String customer_name;
	/**
	 * customer_total_low and customer_total_high form a pair of strings. Nothing checks that
	 * either is numeric or that low does not exceed high.
	 */
	private String customer_total_low;
	private String customer_total_high;
	/**
	 * Free text with no fixed set of codes enforced here; whatever the setter receives is stored.
	 */
	private String customer_sex;
	/**
	 * customer_job, customer_size and customer_attr have package access rather than private. Other
	 * classes in the model package can read and write them directly, bypassing the getters and
	 * setters.
	 */
	String customer_job;
	private String customer_htype;
	String customer_size;
	private String customer_marry;
	private String customer_care;
	String customer_attr;
	/**
	 * Plain string; nothing here links it to AreaInfo, so any mapping from an area id to a name
	 * happens elsewhere.
	 */
	private String customer_area;
	private String customer_from;
	private String customer_use;
	private String customer_pay_ability;
	/**
	 * Set and read only through its accessors. Like the other private fields, it is left out of
	 * direct package access.
	 */
	private String customer_house;

	public String getCustomer_tel() {
		return customer_tel;
	}

	public void setCustomer_tel(String customer_tel) {
		this.customer_tel = customer_tel;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getCustomer_total_low() {
		return customer_total_low;
	}

	public void setCustomer_total_low(String customer_total_low) {
		this.customer_total_low = customer_total_low;
	}

	public String getCustomer_total_high() {
		return customer_total_high;
	}

	public void setCustomer_total_high(String customer_total_high) {
		this.customer_total_high = customer_total_high;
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

	public String getCustomer_htype() {
		return customer_htype;
	}

	public void setCustomer_htype(String customer_htype) {
		this.customer_htype = customer_htype;
	}

	public String getCustomer_size() {
		return customer_size;
	}

	public void setCustomer_size(String customer_size) {
		this.customer_size = customer_size;
	}

	public String getCustomer_marry() {
		return customer_marry;
	}

	public void setCustomer_marry(String customer_marry) {
		this.customer_marry = customer_marry;
	}

	public String getCustomer_care() {
		return customer_care;
	}

	public void setCustomer_care(String customer_care) {
		this.customer_care = customer_care;
	}

	public String getCustomer_attr() {
		return customer_attr;
	}

	public void setCustomer_attr(String customer_attr) {
		this.customer_attr = customer_attr;
	}

	public String getCustomer_area() {
		return customer_area;
	}

	public void setCustomer_area(String customer_area) {
		this.customer_area = customer_area;
	}

	public String getCustomer_from() {
		return customer_from;
	}

	public void setCustomer_from(String customer_from) {
		this.customer_from = customer_from;
	}

	public String getCustomer_use() {
		return customer_use;
	}

	public void setCustomer_use(String customer_use) {
		this.customer_use = customer_use;
	}

	public String getCustomer_pay_ability() {
		return customer_pay_ability;
	}

	public void setCustomer_pay_ability(String customer_pay_ability) {
		this.customer_pay_ability = customer_pay_ability;
	}

	public String getCustomer_house() {
		return customer_house;
	}

	public void setCustomer_house(String customer_house) {
		this.customer_house = customer_house;
	}

	/**
	 * Prints every field except customer_tel, customer_name and customer_house, so logging this
	 * object omits those three. The package-access fields are included.
	 */
	@Override
	public String toString() {
		return "ClientInfoBean [customer_total_low=" + customer_total_low + ", customer_total_high="
				+ customer_total_high + ", customer_sex=" + customer_sex + ", customer_job=" + customer_job
				+ ", customer_htype=" + customer_htype + ", customer_size=" + customer_size + ", customer_marry="
				+ customer_marry + ", customer_care=" + customer_care + ", customer_attr=" + customer_attr
				+ ", customer_area=" + customer_area + ", customer_from=" + customer_from + ", customer_use="
				+ customer_use + ", customer_pay_ability=" + customer_pay_ability + "]";
	}

}
