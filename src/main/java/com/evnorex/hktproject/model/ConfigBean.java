/*
 * Holds one id and name pair that three groups of accessors share. Noteid/Notetext,
 * Followid/Followtext and Thinkid/Thinktext all read and write the same two fields, so one class
 * can be filled from lists that use different key names. The setter called last wins.
 */
package com.evnorex.hktproject.model;

public class ConfigBean {
	private String id;
	private String name;
	/**
	 * Selection state is independent of id and name. It is false until setIsSeleced is called.
	 */
	private boolean isSeleced;
	
	public String getNoteid() {
		return id;
	}
	public void setNoteid(String noteid) {
		this.id = noteid;
	}
	public String getNotetext() {
		return name;
	}
	public void setNotetext(String notetext) {
		this.name = notetext;
	}
	public boolean isSeleced() {
		return isSeleced;
	}
	public void setIsSeleced(boolean isSeleced) {
		this.isSeleced = isSeleced;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getFollowid() {
		return id;
	}
	public void setFollowid(String followid) {
		this.id = followid;
	}
	public String getFollowtext() {
		return name;
	}
	public void setFollowtext(String followtext) {
		this.name = followtext;
	}
	
	public String getThinkid() {
		return id;
	}
	public void setThinkid(String thinkid) {
		this.id = thinkid;
	}
	public String getThinktext() {
		return name;
	}
	public void setThinktext(String thinktext) {
		this.name = thinktext;
	}
}
