/*
 * Holds one reminder for a customer: its type, the customer's name, the content, and a start time
 * in epoch milliseconds. The customerId is set separately.
 */
package com.evnorex.hktproject.model;

import com.evnorex.hktproject.utils.DateUtils;

import java.util.Date;

/**
 * 提醒
 */
public class Remind {
	/**
	 * 提醒类型
	 */
	protected String type;

	/**
	 * 提醒客户名字
	 */
	protected String userName;

	/**
	 * 提醒的内容
	 */
	protected String content;

	/**
	 * 提醒开启时间
	 */
	protected long startTime;

    public Remind() {
        super();
    }

    /**
     * The parameters come in the order userName, type, content, startTime, which is not the field
     * order. customerId is left null.
     */
    public Remind(String userName, String type, String content, long startTime) {
		super();
		this.userName = userName;
		this.type = type;
		this.content = content;
		this.startTime = startTime;
	}


	public String getContent() {
		return content;
	}

	/**
	 * Wraps startTime in a java.util.Date and formats it with DateUtils' getSDF_YMDHM formatter;
	 * getStartTimeL returns the raw milliseconds instead.
	 */
	public String getStartTime() {
		return DateUtils.getSDF_YMDHM().format(new Date(startTime));
	}

	public long getStartTimeL() {
		return startTime;
	}

	public String getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	protected String customerId;

	@Override
	public String toString() {
		return "Remind [userName=" + userName + ", type=" + type
				+ ", content=" + content + ", startTime=" + startTime + "]";
	}

}
