/*
 * Holds one remembered account's id, login name and head image value as strings, each read and
 * written through plain accessors with no checks.
 */
package com.evnorex.hktproject.model;

/**
 * 登录历史中的一个账号（user_history）
 */
public class User {

	private String admin_id;
	private String admin_account;
	private String admin_head_img;

	public String getAdmin_id() {
		return admin_id;
	}

	public void setAdmin_id(String admin_id) {
		this.admin_id = admin_id;
	}

	public String getAdmin_account() {
		return admin_account;
	}

	public void setAdmin_account(String admin_account) {
		this.admin_account = admin_account;
	}

	public String getAdmin_head_img() {
		return admin_head_img;
	}

	public void setAdmin_head_img(String admin_head_img) {
		this.admin_head_img = admin_head_img;
	}
}
