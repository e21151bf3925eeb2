/*
 * Provides a static BigDecimal division with a fixed scale and fixed rounding.
 */
package com.zennerix.mccms.common.helper.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值计算
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * 除法，保留4位小数（四舍五入）
     */
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        // 1 / 3 gives 0.3333 and 2 / 3 gives 0.6667. A zero divisor throws ArithmeticException.
        return dividend.divide(divisor, 4, RoundingMode.HALF_UP);
    }
}
