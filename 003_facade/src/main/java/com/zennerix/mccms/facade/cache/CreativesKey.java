package com.zennerix.mccms.facade.cache;

import com.zennerix.warcar.cache.KeyGenerator;
import com.zennerix.warcar.utils.KeyBuilder;

/**
 * <p>
 * 创意缓存
 * </p>
 *
 */
public class CreativesKey {

    /**
     * ADX：CREATIVES
     * @return KeyGenerator
     */
    public static KeyGenerator creatives() {
        // Key made of the parts ADX and CREATIVES; tagRelationCreative extends this same prefix.
        return () -> KeyBuilder.build("ADX", "CREATIVES");
    }

    /**
     * ADX：CREATIVES：TAG：{tagCode}
     * @param tagCode 标签code
     * @return KeyGenerator
     */
    public static KeyGenerator tagRelationCreative(String tagCode) {
        // Same leading parts as creatives(), with the tag code appended as the last part, so each
        // tag gets its own key.
        return () -> KeyBuilder.build("ADX", "CREATIVES", "TAG", tagCode);
    }
}
