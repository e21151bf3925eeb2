/*
 * Parses a yyyy-MM-dd start and end date into a map keyed by START_TIME and END_TIME. It can then
 * expand that map into every calendar day between the two dates. The map returned by
 * getStartAndEndTime is the input setResultDateTime expects.
 */
package com.zennerix.mccms.common.helper.util;

import com.zennerix.mccms.common.helper.exception.McCmsException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开始、结束日期（yyyy-MM-dd）
 */
public final class StartAndEndTimeUtil {

    public static final String START_TIME = "startTime";

    public static final String END_TIME = "endTime";

    private StartAndEndTimeUtil() {
    }

    /**
     * 解析开始、结束日期
     */
    public static Map<String, Date> getStartAndEndTime(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
        // over into the next unit.
        sdf.setLenient(false);
        Map<String, Date> result = new HashMap<>(2);
        try {
            result.put(START_TIME, sdf.parse(startTime));
            result.put(END_TIME, sdf.parse(endTime));
        } catch (ParseException | NullPointerException e) {
            throw new McCmsException("查询的日期有误。");
        }
        return result;
    }

    /**
     * 开始到结束（含两端）的每一天，yyyy-MM-dd
     */
    public static String[] setResultDateTime(Map<String, Date> dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        day.setTime(dateTime.get(START_TIME));
        List<String> result = new ArrayList<>();
        // Both ends are included. If start and end fall on the same day, the array has one entry.
        // If start is after end, the array is empty.
        while (!day.getTime().after(dateTime.get(END_TIME))) {
            result.add(sdf.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return result.toArray(new String[0]);
    }
}
