/*
 * Integer identifiers for the waiting, upload and date dialogs.
 */
package com.evnorex.hktproject.utils;

/**
 * 弹出提示框的唯一标识
 *
 */
public interface IDialogIndentity {
	public static final int WAITING_DIALOG=0;
	public static final int UPLOAD_DIALOG=1;
	public static final int DATE_DIALOG=2;
}
