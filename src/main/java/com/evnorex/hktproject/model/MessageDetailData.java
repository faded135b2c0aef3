/*
 * A plain holder for one message's fields. The id, text, type code and source are stored exactly
 * as set, and no mapping from type to a page happens here.
 */
package com.evnorex.hktproject.model;

/**
 * 一条消息；pushtime 为秒，type 决定点击后打开的页面，source 为该页面需要的地址或 id
 */
public class MessageDetailData {

	private String msg_id;
	private int type;
	/**
	 * Multiply by 1000 for Date; e.g. 1 becomes 1000 ms.
	 */
	private long pushtime;
	private String msg;
	private String source;

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getPushtime() {
		return pushtime;
	}

	public void setPushtime(long pushtime) {
		this.pushtime = pushtime;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
