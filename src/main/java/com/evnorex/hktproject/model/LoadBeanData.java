/*
 * Holds the user profile carried by a login reply. LoginResult fills it by mapping the reply's
 * data object onto the setters by property name. The fields are package-private, so code in this
 * package can also read them directly. toMap flattens most fields into a String map, in places
 * under keys that differ from the field names, and toString prints a short summary.
 */
package com.evnorex.hktproject.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆返回结果信息类
 * 
 */
public class LoadBeanData {
	/**
	 * 400电话号码
	 */
	String admin_400;
	/**
	 * 认证回调
	 */
	String admin_attr;
	/**
	 * 用户认证信息
	 */
	String admin_attrnote;
	/**
	 * 所属楼盘hid
	 */
	String admin_hid;
	/**
	 * 用户名
	 */
	String admin_truename;
	/**
	 * 用户头像地址
	 */
	String admin_head_img;

	String admin_mobile;
	/**
	 * 身份证地址
	 */
	String admin_sfz_img;
	String app_push_alias;
	String admin_id;

	/**
	 * Kept as an int, unlike the String fields, so a reply that lacks it leaves the default 0.
	 */
	int check_filing;
	String rewardMoney;

	public int getCheck_filing() {
		return check_filing;
	}

	public void setCheck_filing(int check_filing) {
		this.check_filing = check_filing;
	}

	public String getRewardMoney() {
		return rewardMoney;
	}

	public void setRewardMoney(String rewardMoney) {
		this.rewardMoney = rewardMoney;
	}

	public String getAdmin_sfz_img() {
		return admin_sfz_img;
	}

	public void setAdmin_sfz_img(String admin_sfz_img) {
		this.admin_sfz_img = admin_sfz_img;
	}

	public String getAdmin_400() {
		return admin_400;
	}

	public void setAdmin_400(String admin_400) {
		this.admin_400 = admin_400;
	}

	public String getAdmin_attr() {
		return admin_attr;
	}

	public void setAdmin_attr(String admin_attr) {
		this.admin_attr = admin_attr;
	}

	public String getAdmin_attrnote() {
		return admin_attrnote;
	}

	public void setAdmin_attrnote(String admin_attrnote) {
		this.admin_attrnote = admin_attrnote;
	}

	public String getAdmin_hid() {
		return admin_hid;
	}

	public void setAdmin_hid(String admin_hid) {
		this.admin_hid = admin_hid;
	}

	public String getAdmin_truename() {
		return admin_truename;
	}

	public void setAdmin_truename(String admin_truename) {
		this.admin_truename = admin_truename;
	}

	public String getAdmin_head_img() {
		return admin_head_img;
	}

	public void setAdmin_head_img(String admin_head_img) {
		this.admin_head_img = admin_head_img;
	}

	public String getAdmin_mobile() {
		return admin_mobile;
	}

	public void setAdmin_mobile(String admin_mobile) {
		this.admin_mobile = admin_mobile;
	}

	public String getAdmin_id() {
		return admin_id;
	}

	public void setAdmin_id(String admin_id) {
		this.admin_id = admin_id;
	}

	public String getApp_push_alias() {
		return app_push_alias;
	}

	public void setApp_push_alias(String app_push_alias) {
		this.app_push_alias = app_push_alias;
	}

	@Override
	public String toString() {
		// Only the id, mobile and head image come from fields; admin_name is printed as a fixed
		// empty string.
		return "LoadBeanData [admin_id=" + admin_id + ", admin_mobile=" + admin_mobile + ", admin_name="
				+ "" + ", admin_head=" + admin_head_img + "]";
	}

	/**
	 * 转换为Map
	 */
	public Map<String, String> toMap() {
		// A new HashMap is built on each call. Null fields are stored as null values, which
		// HashMap accepts.
		Map<String, String> temp = new HashMap<String, String>();
		temp.put("admin_id", admin_id);
		temp.put("admin_mobile", admin_mobile);
		// Some keys are renamed: admin_head_img goes out as "admin_head", admin_hid as
		// "admin_house" and app_push_alias as "push_alias".
		temp.put("admin_head", admin_head_img);
		temp.put("admin_truename", admin_truename);
		temp.put("admin_house", admin_hid);
		temp.put("admin_400", admin_400);
		temp.put("admin_attr", admin_attr);
		temp.put("admin_attrnote", admin_attrnote);
		temp.put("push_alias", app_push_alias);
		// String concatenation turns the int into text, so the default 0 becomes "0" and never
		// null. admin_sfz_img and rewardMoney are not put in the map.
		temp.put("check_filing", check_filing + "");
		return temp;
	}

}
