package com.zennerix.mccms.common.helper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期工具
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * date 是否在 current 加 days 天（days 为负数即之前）之后
     */
    public static boolean isDayBefore(Date date, Date current, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return date.after(calendar.getTime());
    }

    /**
     * date 是否在 current 之前30天以内
     */
    public static boolean isThirtyBefore(Date date, Date current) {
        return isDayBefore(date, current, -30);
    }

    /**
     * date 是否在 current 之前60天以内
     */
    public static boolean isSixtyBefore(Date date, Date current) {
        return isDayBefore(date, current, -60);
    }

    /**
     * 两个月份（yyyy-MM）之间（含两端）的所有月份
     */
    public static List<String> getMonthBetween(String minDate, String maxDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        sdf.setLenient(false);
        Calendar min = Calendar.getInstance();
        min.setTime(sdf.parse(minDate));
        Calendar max = Calendar.getInstance();
        max.setTime(sdf.parse(maxDate));
        List<String> result = new ArrayList<>();
        while (!min.after(max)) {
            result.add(sdf.format(min.getTime()));
            min.add(Calendar.MONTH, 1);
        }
        return result;
    }
}
