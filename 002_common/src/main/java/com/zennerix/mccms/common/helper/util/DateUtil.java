/*
 * Static date helpers: window checks that shift a date by whole days, a list of the yyyy-MM months
 * between two months, and a pairwise overlap check of text time ranges that reports problems as
 * messages rather than throwing. Each call builds its own Calendar and SimpleDateFormat, so the
 * methods share no state.
 */
package com.zennerix.mccms.common.helper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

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
        // A negative days value goes back and rolls across months, keeping the time of day. For
        // example, 10 March minus 30 days in a non-leap year gives 8 February.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // The check is strict: a date equal to the shifted limit gives false.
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
        // Non-lenient parsing makes "2023-13" throw ParseException instead of rolling over into
        // the next year.
        sdf.setLenient(false);
        Calendar min = Calendar.getInstance();
        min.setTime(sdf.parse(minDate));
        Calendar max = Calendar.getInstance();
        max.setTime(sdf.parse(maxDate));
        List<String> result = new ArrayList<>();
        // "2023-11" to "2024-01" gives three months. A minDate later than maxDate gives an empty
        // list.
        while (!min.after(max)) {
            result.add(sdf.format(min.getTime()));
            min.add(Calendar.MONTH, 1);
        }
        return result;
    }

    /**
     * 时间区间（"开始{split}结束"，按 format 解析，含两端）两两是否交错
     *
     * @param dateList    区间列表
     * @param split       开始与结束的分隔符
     * @param format      时间格式
     * @param allowAdjoin 一个区间的开始等于另一个区间的结束时是否不算交错
     * @return 交错（或无法解析）的区间说明，没有则为空列表
     */
    public static List<String> validatedDateOverlap(List<String> dateList, String split, String format, boolean allowAdjoin) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        List<Date[]> ranges = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (String date : dateList) {
            // Pattern.quote makes a separator such as "|" or "." literal. A missing end part
            // raises ArrayIndexOutOfBoundsException, which is reported as a format error; parts
            // after the second are ignored.
            String[] parts = date.split(Pattern.quote(split));
            try {
                ranges.add(new Date[]{sdf.parse(parts[0]), sdf.parse(parts[1])});
            } catch (ParseException | ArrayIndexOutOfBoundsException e) {
                errors.add("区间【" + date + "】格式错误");
                // The null placeholder keeps indexes aligned with dateList, so messages quote the
                // right strings and any pair that holds it is skipped.
                ranges.add(null);
            }
        }
        for (int i = 0; i < ranges.size(); i++) {
            for (int j = i + 1; j < ranges.size(); j++) {
                Date[] a = ranges.get(i);
                Date[] b = ranges.get(j);
                if (a == null || b == null) {
                    continue;
                }
                // Both ends count as part of the range, so a.start <= b.end and b.start <= a.end
                // means overlap. With allowAdjoin the limit becomes strictly-less. For example,
                // 10:00~11:00 and 11:00~12:00 compare 11:00 to 11:00 as 0: that is an overlap by
                // default, but not when adjoining is allowed.
                int limit = allowAdjoin ? -1 : 0;
                boolean overlap = a[0].compareTo(b[1]) <= limit && b[0].compareTo(a[1]) <= limit;
                if (overlap) {
                    errors.add("区间【" + dateList.get(i) + "】与区间【" + dateList.get(j) + "】交错");
                }
            }
        }
        return errors;
    }
}
