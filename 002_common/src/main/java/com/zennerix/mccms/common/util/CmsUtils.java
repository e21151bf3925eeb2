/*
 * Converts camel-case identifiers to underscore form through one static helper; the class holds no
 * state and cannot be instantiated.
 */
package com.zennerix.mccms.common.util;

/**
 * 通用工具
 */
public final class CmsUtils {

    private CmsUtils() {
    }

    /**
     * 驼峰命名转下划线命名（如 totalIncome 转 total_income），用于排序字段转列名
     *
     * @param camel 驼峰命名
     * @return 下划线命名
     */
    public static String camelToUnderline(String camel) {
        // Null passes straight through as null instead of throwing.
        if (camel == null) {
            return null;
        }
        // Eight extra slots leave room for the inserted underscores, so typical names need no
        // regrowth.
        StringBuilder sb = new StringBuilder(camel.length() + 8);
        for (char c : camel.toCharArray()) {
            // Each uppercase letter becomes an underscore plus its lowercase form, so totalIncome
            // gives total_income, and a leading capital gives a leading underscore, e.g. Name
            // gives _name.
            if (Character.isUpperCase(c)) {
                sb.append('_').append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
