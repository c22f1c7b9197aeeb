/*
 * Static helpers for dates and number text. They count days between two yyyy-MM-dd strings, build
 * the decimal input filter, trim trailing zeros from decimal text, and put slashes into
 * eight-character dates. daysBetween stores a new formatter and two new calendars in static fields
 * on each call.
 */
package com.caldatix.webloan.util;

import android.annotation.SuppressLint;
import android.text.InputFilter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 计算时间间隔等操作
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {

    private static SimpleDateFormat dateFormat; //时间格式化
    private static Calendar startCalendar; //开始时间
    private static Calendar endCalendar; //结束时间

    /**
     * Counts days by stepping one day at a time from beginDay. If the end is on or before the
     * begin, the result is "0". A null or empty input gives "-1". Both inputs must be in
     * yyyy-MM-dd format.
     */
    public static String daysBetween(String beginDay, String endDay) {
        int intervalDay = 0;
        if (beginDay == null || "".equals(beginDay)) {
            return "-1";
        }
        if (endDay == null || "".equals(endDay)) {
            return "-1";
        }
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        try {
            startCalendar.setTime(dateFormat.parse(beginDay));
            endCalendar.setTime(dateFormat.parse(endDay));
            // Each loop pass moves the start forward one calendar day and adds 1. A begin date
            // three days before the end makes three passes and returns "3".
            while (startCalendar.before(endCalendar)) {
                startCalendar.add(Calendar.DAY_OF_MONTH, 1);
                intervalDay++;
            }
        } catch (ParseException e) {
            // An unparseable date is only logged. The count is still 0 at this point, so the
            // result is "0", not "-1".
            AppStatusUtil.log("就是不告诉你");
        }
        return String.valueOf(intervalDay);
    }

    /**
     * 创建金额输入错误过滤器
     *
     * @param integerZeroNum 整数部分最大位数
     * @param numberZeroNum  小数部分最大位数
     * @return
     */

    public static InputFilter createDecimalFilter(int integerZeroNum, int numberZeroNum) {
        // Returns a fresh DecimalInputFilter each time, holding the integer-digit and
        // decimal-digit limits as given.
        return new DecimalInputFilter(integerZeroNum, numberZeroNum);
    }

    /**
     * Scans from the end back to the dot and cuts at the first character that is not '0'. "12.500"
     * becomes "12.5", and "12.000" becomes "12". Text that is null, empty or has no dot comes back
     * unchanged.
     */
    public static String trimTrailingZeros(String input) {
        if (input != null && !"".equals(input)) {
            if (input.contains(".")) {
                int zhengshujieshu = input.indexOf(".");
                for (int i = input.length() - 1; i >= zhengshujieshu; i--) {
                    if (input.charAt(i) != '0') {
                        if (input.charAt(i) == '.') {
                            input = input.substring(0, i);
                            break;
                        } else if (input.charAt(i) != '.' && input.charAt(i) != '0') {
                            input = input.substring(0, i + 1);
                            break;
                        }
                    }
                }
            }
        }
        return input;
    }

    public static String formatDate(String date) {
        // Only eight-character input is changed. Inserting at 4 and then at 7 turns ABCDEFGH into
        // ABCD/EF/GH, because the first slash shifts the later positions by one. Other lengths are
        // returned as is, and a null argument throws.
        if (date.length() == 8) {
            StringBuilder sb = new StringBuilder(date);
            sb.insert(4, "/");
            sb.insert(7, "/");
            date = sb.toString();
        }
        return date;
    }
}
