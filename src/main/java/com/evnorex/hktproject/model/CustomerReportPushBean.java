/*
 * Holds one push record: id, house name, follow-up name with its colour, and last update time. It
 * is a plain holder with no checks.
 */
package com.evnorex.hktproject.model;

public class CustomerReportPushBean {

	private String push_id;
	
	private String house_name;
	
	private String developerfollow_name;
	
	/**
	 * long defaulting to 0 when unset, so 0 also stands for no value.
	 */
	private long push_last_uptime;
	
	/**
	 * Colour text is kept as given. Nothing here parses or validates its format.
	 */
	private String developerfollow_color;

	public String getPush_id() {
		return push_id;
	}

	public void setPush_id(String push_id) {
		this.push_id = push_id;
	}

	public String getHouse_name() {
		return house_name;
	}

	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}

	public String getDeveloperfollow_name() {
		return developerfollow_name;
	}

	public void setDeveloperfollow_name(String developerfollow_name) {
		this.developerfollow_name = developerfollow_name;
	}

	public long getPush_last_uptime() {
		return push_last_uptime;
	}

	public void setPush_last_uptime(long push_last_uptime) {
		this.push_last_uptime = push_last_uptime;
	}

	public String getDeveloperfollow_color() {
		return developerfollow_color;
	}

	public void setDeveloperfollow_color(String developerfollow_color) {
		this.developerfollow_color = developerfollow_color;
	}
	
	
	
}
