/*
 * Stand-in for the warcar library's cache key builder: joins the parts with ':'.
 */
package com.zennerix.warcar.utils;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class KeyBuilder {

    private KeyBuilder() {
    }

    public static String build(Object... parts) {
        return Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining(":"));
    }
}
