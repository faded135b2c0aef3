/*
 * Plain data holder with a getter and setter for each field named after its JSON-style key.
 */
package com.evnorex.hktproject.model;

public class AdminInfoBean {
	private String admin_mobile;
	private String admin_head;
	private String admin_400tel;
	private String admin_house;
	private int admin_ci;

	public String getAdmin_mobile() {
		return admin_mobile;
	}

	public void setAdmin_mobile(String admin_mobile) {
		this.admin_mobile = admin_mobile;
	}

	public String getAdmin_head() {
		return admin_head;
	}

	public void setAdmin_head(String admin_head) {
		this.admin_head = admin_head;
	}

	public String getAdmin_400tel() {
		return admin_400tel;
	}

	public void setAdmin_400tel(String admin_400tel) {
		this.admin_400tel = admin_400tel;
	}

	public String getAdmin_house() {
		return admin_house;
	}

	public void setAdmin_house(String admin_house) {
		this.admin_house = admin_house;
	}

	/**
	 * Returns a display label rather than the stored number: 0 maps to 未认证, and any other value,
	 * including negatives, maps to 已认证. toString still prints the raw int.
	 */
	public String getAdmin_ci() {
		return admin_ci == 0 ? "未认证" : "已认证";
	}

	public void setAdmin_ci(int admin_ci) {
		this.admin_ci = admin_ci;
	}

	@Override
	public String toString() {
		return "AdminInfoBean [admin_mobile=" + admin_mobile + ", admin_head=" + admin_head + ", admin_400tel="
				+ admin_400tel + ", admin_house=" + admin_house + ", admin_ci=" + admin_ci + "]";
	}

}
