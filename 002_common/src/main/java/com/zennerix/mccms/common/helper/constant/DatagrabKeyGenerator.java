/*
 * Supplies one fixed cache key under the shared prefix for the data-grab authentication entry. It
 * takes no arguments, so every caller gets the same key.
 */
package com.zennerix.mccms.common.helper.constant;

import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.utils.KeyBuilder;

public interface DatagrabKeyGenerator extends BaseKeyGenerator {

	static KeyGenerator getKey() {
        return () -> KeyBuilder.build(KEY_PREFIX, "DATA", "GRAB", "AUTHENTICATION");
    }
	
}
