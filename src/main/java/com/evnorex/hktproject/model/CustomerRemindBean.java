/*
 * Holds one reminder's title, type, content and time. title has a getter but no setter, so it is
 * set only through the four-argument constructor. The no-argument constructor leaves the strings
 * null and remindTime 0.
 */
package com.evnorex.hktproject.model;

/**
 * 客户提醒，保存在日历事件中；title 为 "客户名_提醒类型"，remindTime 为毫秒
 */
public class CustomerRemindBean {

	private String title;
	private String remindType;
	private String remindContent;
	private long remindTime;

	public CustomerRemindBean() {
	}

	public CustomerRemindBean(String title, String remindType, String remindContent, long remindTime) {
		this.title = title;
		this.remindType = remindType;
		this.remindContent = remindContent;
		this.remindTime = remindTime;
	}

	public String getTitle() {
		return title;
	}

	public String getRemindType() {
		return remindType;
	}

	public void setRemindType(String remindType) {
		this.remindType = remindType;
	}

	public String getRemindContent() {
		return remindContent;
	}

	public void setRemindContent(String remindContent) {
		this.remindContent = remindContent;
	}

	public long getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(long remindTime) {
		this.remindTime = remindTime;
	}
}
