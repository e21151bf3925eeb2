/*
 * Stand-in for the SSP (mcssp) library's date helpers; days are written yyyy-MM-dd.
 */
package com.zennerix.mcssp.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    /** yyyy-MM-dd -> Date, null when it does not parse */
    public static Date StringToDate(String str) {
        try {
            return new SimpleDateFormat(DAY).parse(str);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String dateToFormat(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /** yyyy-MM-dd */
    public static String dateTo8String(Date date) {
        return date == null ? null : dateToFormat(date, DAY);
    }

    /** yyyy-MM-dd */
    public static String dateTo8String3(Date date) {
        return dateToFormat(date, DAY);
    }

    /** the date that many days before */
    public static Date getDateBefore(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -days);
        return cal.getTime();
    }

    public static Date now() {
        return new Date();
    }
}
