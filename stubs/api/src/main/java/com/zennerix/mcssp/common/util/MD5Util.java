/*
 * Stand-in for the SSP (mcssp) library's MD5 helper: lower-case hex of the UTF-8 bytes.
 */
package com.zennerix.mcssp.common.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

public class MD5Util {

    public static String md5(String str) {
        return DigestUtils.md5DigestAsHex(str.getBytes(StandardCharsets.UTF_8));
    }
}
