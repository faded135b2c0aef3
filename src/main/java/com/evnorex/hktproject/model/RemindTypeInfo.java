/*
 * One reminder-type choice: its label, and whether it is currently selected, which changes through
 * setIsSelect.
 */
package com.evnorex.hktproject.model;

/**
 * 提醒类型选项
 */
public class RemindTypeInfo {

	private String text;
	private boolean isSelect;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
