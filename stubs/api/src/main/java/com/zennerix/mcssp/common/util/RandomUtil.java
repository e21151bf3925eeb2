/*
 * Stand-in for the SSP (mcssp) library's random helper.
 */
package com.zennerix.mcssp.common.util;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtil {

    /** a random number from 0 to max - 1 */
    public static int getRandomNum(int max) {
        return ThreadLocalRandom.current().nextInt(max);
    }
}
