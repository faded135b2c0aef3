/*
 * Holds one customer row of a list reply. CustomerListResutl fills it from each pageList element
 * through fastjson, and CustomerDetails extends it. All text fields are null when their key is
 * absent, and the numeric fields are 0.
 */
package com.evnorex.hktproject.model;

/**
 * 业务员接口 获取分配客户列表
 */
public class CustomerListBean  {

	/**
	 * int, so a missing key reads as 0 and cannot be told apart from a real count of zero.
	 */
	private int noteNums;

	private String noteText;

	private String customer_id;

	private String customer_name;

	private String customer_tel;

	private String developer_id;

	private String developer_fid;

	private String developer_tid;

	/**
	 * Both time fields are long and default to 0 when absent. Nothing in this class converts or
	 * checks their units.
	 */
	private long developer_atime;

	private long push_last_uptime;

	/**
	 * followText and thinkText are only stored and returned. No link to the _fid or _tid ids is
	 * enforced here.
	 */
	private String followText;
	private String thinkText;

	/**
	 * Same name as the CustomerStateBean field, so a shared key fills both.
	 */
	private String noteTypeText;

	public String getNoteTypeText() {
		return noteTypeText;
	}

	public void setNoteTypeText(String noteTypeText) {
		this.noteTypeText = noteTypeText;
	}

	public String getCustomer_tel() {
		return customer_tel;
	}

	public void setCustomer_tel(String customer_tel) {
		this.customer_tel = customer_tel;
	}

	public int getNoteNums() {
		return noteNums;
	}

	public void setNoteNums(int noteNums) {
		this.noteNums = noteNums;
	}

	public String getNoteText() {
		return noteText;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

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

	public String getDeveloper_id() {
		return developer_id;
	}

	public void setDeveloper_id(String developer_id) {
		this.developer_id = developer_id;
	}

	public String getDeveloper_fid() {
		return developer_fid;
	}

	public void setDeveloper_fid(String developer_fid) {
		this.developer_fid = developer_fid;
	}

	public String getDeveloper_tid() {
		return developer_tid;
	}

	public void setDeveloper_tid(String developer_tid) {
		this.developer_tid = developer_tid;
	}

	public long getDeveloper_atime() {
		return developer_atime;
	}

	public void setDeveloper_atime(long developer_atime) {
		this.developer_atime = developer_atime;
	}

	public long getPush_last_uptime() {
		return push_last_uptime;
	}

	public void setPush_last_uptime(long push_last_uptime) {
		this.push_last_uptime = push_last_uptime;
	}

	public String getFollowText() {
		return followText;
	}

	public void setFollowText(String followText) {
		this.followText = followText;
	}

	public String getThinkText() {
		return thinkText;
	}

	public void setThinkText(String thinkText) {
		this.thinkText = thinkText;
	}


}
