/*
 * Plain holder of five strings: key, icon, feeling, said and share. Each getter returns the last
 * value set, or null. Nothing is checked, derived or shared between fields.
 */
package com.evnorex.hktproject.model;

public class Feeling {

	private String key;
	private String icon;
	private String feeling;
	private String said;
	private String share;
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public void setFeeling(String feeling) {
		this.feeling = feeling;
	}
	
	public void setSaid(String said) {
		this.said = said;
	}
	
	public void setShare(String share) {
		this.share = share;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getFeeling() {
		return feeling;
	}
	
	/*
		快捷回复
	 */
	public String getSaid() {
		return said;
	}
	
	public String getShare() {
		return share;
	}
}
