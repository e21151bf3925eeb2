/*
 * Stand-in for the warcar library's LocalDateTime helper.
 */
package com.zennerix.warcar.utils.localdate;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class LocalDateTimeHelper {

    private LocalDateTimeHelper() {
    }

    public static String formatToString(LocalDateTime time, String pattern) {
        return time.format(DateTimeFormatter.ofPattern(pattern));
    }

    /** Now in the given pattern. */
    public static String formatToString(String pattern) {
        return formatToString(LocalDateTime.now(), pattern);
    }

    /** Now plus the given days, in the given pattern. */
    public static String plusDayString(int days, String pattern) {
        return formatToString(LocalDateTime.now().plusDays(days), pattern);
    }
}
