/*
 * Holds a description and a boolean result that setResult derives from a status string.
 */
package com.evnorex.hktproject.model;

public class EvnorexBean {
	
	String desc;
	boolean result;
	
	

	public String getDesc() {
		return desc;
	}

	public boolean getResult() {
		return result;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setResult(String result) {
		this.result = getReuslt(result);
	}

	@Override
	public String toString() {
		return "EvnorexBean [desc=" + desc + ", result=" + result + "]";
	}

	/**
	 * Only the exact text "ok" gives true; any other case, spacing or value gives false, and null
	 * throws a NullPointerException.
	 */
	public boolean getReuslt(String result){
		if (result.equals("ok")) {
			return true;
		}else{
			return false;
		}
	}
}
