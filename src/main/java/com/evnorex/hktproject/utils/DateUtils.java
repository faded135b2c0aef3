/*
 * Formats and parses dates with shared static SimpleDateFormat instances, handed out through
 * getters so callers use the same patterns. SimpleDateFormat keeps internal state, so each shared
 * instance must be used by only one thread at a time. The rest builds on these formats: a
 * day-difference check, slash-to-dash conversion, a duration written in Chinese units, seconds
 * since midnight, and a relative display time for past timestamps.
 */
package com.evnorex.hktproject.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class DateUtils {

    /** 用来格式化"ddMMyyHHmmss" 格式的日期 */
    private static SimpleDateFormat sdf_FHT_DMYHMS = new SimpleDateFormat("ddMMyyHHmmss");
    /** 用来格式化"yyMMddHHmmss" 格式的日期 */
    private static SimpleDateFormat sdf_FHT_YMDHMS = new SimpleDateFormat("yyMMddHHmmss");

    /**
     * Pattern with no separators, e.g. 20150427140235; like the others without a locale, it uses
     * the device default locale.
     */
    private static SimpleDateFormat sdf_File_YMDHMS = new SimpleDateFormat("yyyyMMddHHmmss");

    /** 用来格式化 ”HH:mm” 格式的日期 */
    private static SimpleDateFormat sdf_HM = new SimpleDateFormat("HH:mm");
    /** 用来格式化 ”HH:mm:ss” 格式的日期 */
    private static SimpleDateFormat sdf_HMS = new SimpleDateFormat("HH:mm:ss");

    /** 用来格式化 ”yyyy-MM-dd” 格式的日期 */
    private static SimpleDateFormat sdf_YMD = new SimpleDateFormat("yyyy-MM-dd");

    /** 用来格式化 ”yyyy-MM-dd HH:mm” 格式的日期 */
    private static SimpleDateFormat sdf_YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /** 用来格式化 ”yyyy-MM-dd HH:mm:ss” 格式的日期 */
    private static SimpleDateFormat sdf_YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /** 用来格式化 ”yyyy/MM/dd HH:mm:ss” 格式的日期 */
    private static SimpleDateFormat sdf_YMDHMS_ = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    /** 日期格式 2015. 04. 27  14:02:35 */
    public static SimpleDateFormat sdf_YMDHMS_dot = new SimpleDateFormat("yyyy. MM. dd  HH:mm:ss");

    /**
     * checks whether the second date is less than the given number of days
     * after the first date
     *
     * @param sdf        need use this date format
     * @param firstDate  example:"2013-5-29"
     * @param secondDate example:"2013-5-30"
     * @return true if the difference is less than day days, otherwise false
     */
    public static boolean checkDay(SimpleDateFormat sdf, String firstDate, String secondDate, int day) {

        try {
            // Both strings must match sdf's pattern; a parse failure is logged and the method
            // returns false.
            Date first = sdf.parse(firstDate);
            Date second = sdf.parse(secondDate);
            System.out.println(first);
            System.out.println(second);
            Long firstMills = first.getTime();
            Long secondMills = second.getTime();
            System.out.println(firstMills + "--->" + secondMills);
            // A negative difference, where the second date is before the first, is always below
            // the limit, so the result is true.
            Long cha = secondMills - firstMills;
            // The multiplication runs in int until the 1000l factor. With day 1 the limit is
            // 86,400,000 ms; "2013-5-29" and "2013-5-30" differ by exactly that, so the result is
            // false.
            Long temp = day * 24 * 60 * 60 * 1000l;
            System.out.println(cha + "--->" + temp);
            if (cha < temp) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * checks whether the second date is less than the given number of days
     * after the first date, using the "yyyy-MM-dd" format
     *
     * @param firstDate     example:"2013-5-29"
     * @param secondDate    example:"2013-5-30"
     * @return true if the difference is less than day days, otherwise false
     */
    public static boolean checkDay(String firstDate, String secondDate, int day) {
        // The same check using the yyyy-MM-dd pattern.
        return checkDay(sdf_YMD, firstDate, secondDate, day);
    }

    /**
     * 通过long 类型的毫秒数返回 2013/10/22 18:30:36 类型的字符串
     * <p>
     *
     * @param mills long 类型的毫秒数
     * @return
     */
    public static String getTimeStr(long mills) {
        // Slash pattern output, e.g. 2013/10/22 18:30:36.
        SimpleDateFormat sdf = DateUtils.getSDF_YMDHMS_();
        return sdf.format(mills);
    }

    /**
     * 通过long 类型的毫秒数返回 特定格式的字符串时间
     * <p>
     *
     * @param mills long 类型的毫秒数
     * @return
     */
    public static String getTimeStr(long mills, SimpleDateFormat sdf) {
        return sdf.format(mills);
    }

    /**
     * @param GPSTime
     * @return
     */
    public static String formatTime(String GPSTime) {
        // Tries the slash format first, then the dash format, and writes the result in the dash
        // format: "2015/04/27 14:02:35" becomes "2015-04-27 14:02:35". Input matching neither
        // format is returned unchanged.
        SimpleDateFormat sdf = DateUtils.getSDF_YMDHMS_();
        SimpleDateFormat sdf1 = DateUtils.getSDF_YMDHMS();
        String str = "";
        try {
            Date date = sdf.parse(GPSTime);
            str = sdf1.format(date);
        } catch (ParseException e) {
            try {
                str = sdf1.format(sdf1.parse(GPSTime));
            } catch (ParseException e1) {
                str = GPSTime;
            }

        }

        return str;
    }

    public static SimpleDateFormat getSDF_Fht_DMYHMS() {
        return sdf_FHT_DMYHMS;
    }

    public static SimpleDateFormat getSdf_FHT_YMDHMS() {
        return sdf_FHT_YMDHMS;
    }

    public static SimpleDateFormat getSDF_File_YMDHMS() {
        return sdf_File_YMDHMS;
    }

    public static SimpleDateFormat getSDF_HM() {
        return sdf_HM;
    }

    public static SimpleDateFormat getSDF_HMS() {
        return sdf_HMS;
    }

    public static SimpleDateFormat getSDF_YMD() {
        return sdf_YMD;
    }

    public static SimpleDateFormat getSDF_YMDHM() {
        return sdf_YMDHM;
    }

    public static SimpleDateFormat getSDF_YMDHMS() {
        return sdf_YMDHMS;
    }

    public static SimpleDateFormat getSDF_YMDHMS_() {
        return sdf_YMDHMS_;
    }

    public static String getTimeBySecond(int second) {
        // Zero is handled here because the loop appends nothing for it.
        if (second == 0) {
            return "0秒";
        }
        int oneDay = 24 * 60 * 60;
        int oneHour = 60 * 60;
        int oneMinute = 60;

        StringBuilder sb = new StringBuilder();
        // Divides by a day, an hour, a minute and a second in turn, appends each nonzero part and
        // keeps the remainder, and stops once the remainder is zero. So 3601 gives 1时1秒, 3600
        // gives 1时, and a negative input gives an empty string.
        int[] temp = new int[]{oneDay, oneHour, oneMinute, 1};
        String[] str = new String[]{"天", "时", "分", "秒"};
        for (int i = 0; i < temp.length; i++) {
            int quotient = second / temp[i];
            int remainder = second % temp[i];
            if (quotient > 0) {
                sb.append(second / temp[i] + str[i]);
                second = second % temp[i];
                if (remainder == 0) {
                    return sb.toString();
                }
            }
        }

        return sb.toString();
    }

    /**
     * @param time 传入一个日期
     * @return 返回该时间的秒数（一天中的第几秒）
     */
    public static Long getTimeSecondByDate(Date time) {
        // Formats to yyyy-MM-dd HH:mm:ss and reads back the time part, giving the seconds since
        // midnight: 14:02:35 becomes 50400+120+35 = 50555.
        String str = sdf_YMDHMS.format(time);
        return getTimeSecondByDateString(str);
    }

    public static Long getTimeSecondByDateString(String timeStr) {

        Long result = 0L;
        // Takes the text after the first space as H:m:s, counting missing minutes or seconds as 0;
        // a string with no space gives 0, and a non-numeric part throws NumberFormatException.
        String[] t = timeStr.split(" ");
        if (t.length >= 2) {
            String s = t[1];
            t = s.split(":");
            if (t.length >= 3) {
                result += (Long.valueOf(t[0])) * 60L * 60L;
                result += (Long.valueOf(t[1])) * 60L;
                result += (Long.valueOf(t[2]));
            } else if (t.length >= 2) {
                result += (Long.valueOf(t[0])) * 60L * 60L;
                result += (Long.valueOf(t[1])) * 60L;
            } else if (t.length >= 1) {
                result += (Long.valueOf(t[0])) * 60L * 60L;
            }
        } else {
            result = 0L;
        }
        return result;
    }

    /**
     * For a past time in the current month at most 3 days ago, shows HH:mm, or adds 昨天 or 前天 when
     * the weekday is 1 or 2 back. Other past times this year show MM-dd HH:mm, other years show
     * the pattern with two spaces, and a future time shows the current clock time.
     */
    public static String getWaterFallShowTime(long time) {
        String returnStr;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        Date baseDate = c.getTime();

        Date currentDate = Calendar.getInstance().getTime();

        if (currentDate.after(baseDate)) {
            if (baseDate.getYear() == currentDate.getYear()) {

                String temp1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(baseDate);
                String temp2 = new SimpleDateFormat("MM-dd HH:mm").format(baseDate);
                if (baseDate.getMonth() == currentDate.getMonth()) {
                    // Counts whole days elapsed, truncated, so 71 hours gives 2. The switch below
                    // then compares weekdays: 23:00 yesterday seen at 01:00 today has day 0 but a
                    // weekday offset of 1, giving 昨天.
                    int day = (int) ((currentDate.getTime() - baseDate.getTime()) / (1000 * 60 * 60 * 24));
                    if (day <= 3) {
                        // Adding 7 before the modulo keeps the offset non-negative across a week
                        // boundary: Sunday (0) after Saturday (6) gives (0-6+7)%7 = 1.
                        switch ((currentDate.getDay() - baseDate.getDay() + 7) % 7) {
                            case 0:
                                // Characters 11 to 15 of yyyy-MM-dd HH:mm:ss are the HH:mm part.
                                returnStr = temp1.substring(11, 16);
                                break;
                            case 1:
                                returnStr = "昨天 " + temp1.substring(11, 16);
                                break;
                            case 2:
                                returnStr = "前天 " + temp1.substring(11, 16);
                                break;
                            default:
                                returnStr = temp2;
                                break;
                        }
                    } else {
                        returnStr = temp2;
                    }
                } else {
                    returnStr = temp2;
                }
            } else {
                SimpleDateFormat f = new SimpleDateFormat("MM-dd  HH:mm");
                returnStr = f.format(baseDate);
            }
        } else {
            // 当前时间早于发表时间
            String temp1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentDate);
            returnStr = temp1.substring(11, 16);
        }
        return returnStr;
    }

}
