/*
 * Forwards messages and JSON to the orhanobut Logger only while DEBUG is true; the tagged overload
 * prints "tag: content".
 */
package com.evnorex.hktproject.utils;

import com.orhanobut.logger.Logger;

public class LogUtil {

	private static boolean DEBUG = true;

	public static void print(String content) {
		if (DEBUG)
			Logger.d(content);
	}

	public static void print(String tag, String content) {
		if (DEBUG)
			Logger.d("%s: %s", tag, content);
	}

	public static void printJson(String content) {
		if (DEBUG)
			Logger.json(content);
	}

}
