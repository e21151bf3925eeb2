/*
 * Stand-in for the warcar library's date helper.
 */
package com.zennerix.warcar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateHelper {

    private DateHelper() {
    }

    /** Today in the given pattern. */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
