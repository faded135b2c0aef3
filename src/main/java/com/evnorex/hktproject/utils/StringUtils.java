/*
 * String helpers for checks and conversions: null-or-empty and pattern tests, number parsing that
 * falls back to 0, two-place decimal formatting, timestamp file names via DateUtils, and removing
 * regex matches from text or from an EditText.
 */
package com.evnorex.hktproject.utils;

import android.widget.EditText;

import java.math.BigDecimal;
import java.util.Date;

public class StringUtils {

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isPhoneNum(String phone) {
        // matches needs the whole string to fit; e.g. 13912345678 passes, 12912345678 fails on its
        // second digit, and a 10-digit string fails on length.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 只能是汉字
     */
    public static boolean checkChineseName(String name) {
        // The range covers only the basic CJK ideographs. An empty string fails because + needs at
        // least one character, and Latin letters, digits or spaces fail.
        return name != null && name.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /**
     * 无法解析时返回 0
     */
    public static int parseInt(String str) {
        try {
            // Spaces around the number are trimmed first, so " 42 " gives 42. null, "4.2" or an
            // overflow like "3000000000" fall into the catch and give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 保留两位小数，如 "0.0" → "0.00"；无法解析时为 "0.00"
     */
    public static String twoDecimalPlaces(Object value) {
        try {
            // String.valueOf turns null into "null", which fails to parse and gives "0.00".
            // Otherwise the exact decimal text is rounded half up; e.g. "1.005" gives "1.01" and
            // "12" gives "12.00".
            return new BigDecimal(String.valueOf(value).trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * 以当前时间命名的文件名（不带后缀）
     */
    public static String getFileNameByTimestamp() {
        return DateUtils.getSDF_File_YMDHMS().format(new Date());
    }

    /**
     * 去掉 text 中匹配 regex 的字符
     */
    public static String stringFilter(String text, String regex) {
        // regex is a Java regular expression; e.g. "[^0-9]" turns "a1b2" into "12".
        return text.replaceAll(regex, "");
    }

    /**
     * 输入框的内容去掉匹配 regex 的字符，有变化时重新设置并把光标移到末尾
     */
    public static void filter(EditText editText, String text, String regex) {
        String result = stringFilter(text, regex);
        // setText is skipped when nothing was removed, so a call from a text-change listener ends
        // after one correction instead of setting the text again and again.
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
