/*
 * Builds the cache key for the app game template sync run of a given datetime. The returned
 * KeyGenerator is a lambda, so the key is assembled each time it is asked for.
 */
package com.zennerix.mccms.common.helper.constant;

import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.utils.KeyBuilder;

public interface DataSyncKeyGenerator extends BaseKeyGenerator {

    static KeyGenerator getAppGameTemplateTodayExecKey(String datetime) {
        return () -> KeyBuilder.build(KEY_PREFIX, "DATA", "APP_GAME_TEMPLATE", "SYNC", "EXEC", datetime);
    }
}
