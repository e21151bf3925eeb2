/*
 * Holds the prefix that the extending key-generator interfaces put first in the cache keys they
 * build.
 */
package com.zennerix.mccms.common.helper.constant;

public interface BaseKeyGenerator {
	
	String KEY_PREFIX = "MCCMS";
}
